/*
 * Zero-argument wrapper that runs the held action on every invoke.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class DelegatingAction(private val action: () -> Unit) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() = action()
}
