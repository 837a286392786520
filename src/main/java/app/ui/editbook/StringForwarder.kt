/*
 * Forwards each String unchanged to the wrapped callback, with no checks or state.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class StringForwarder(private val callback: (String) -> Unit) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
