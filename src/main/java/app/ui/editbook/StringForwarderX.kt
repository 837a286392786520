/*
 * Relays each String unchanged to the wrapped callback; it keeps no state of its own.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class StringForwarderX(private val callback: (String) -> Unit) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
