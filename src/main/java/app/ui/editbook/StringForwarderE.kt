/*
 * Hands every String it receives straight to the wrapped callback, unchanged.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class StringForwarderE(private val callback: (String) -> Unit) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
