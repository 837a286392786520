/*
 * Passes each String through to the wrapped callback without validation or conversion.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class StringForwarderQ(private val callback: (String) -> Unit) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
