/*
 * Calls the callback with the inverse of the value captured at construction. For example, if it
 * was built with true, every invoke passes false.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class NegatedBooleanAction(private val callback: (Boolean) -> Unit, private val value: Boolean) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() = callback(!value)
}
