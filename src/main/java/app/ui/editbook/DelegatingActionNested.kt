/*
 * Zero-argument wrapper that runs the held action; AnimatedVisibilityContent stores it as its
 * click handler.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class DelegatingActionNested(private val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = action()
}
