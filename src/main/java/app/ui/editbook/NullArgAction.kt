/*
 * Calls the held callback with null on every invoke, taking no input.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

internal class NullArgAction(private val callback: (Any?) -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = callback(null)
}
