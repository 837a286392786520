/*
 * Passes each Float unchanged to the wrapped callback, adding no checks or state.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class FloatForwarder(private val callback: (Float) -> Unit) :
    Lambda<Unit>(1), (Float) -> Unit {
    override fun invoke(value: Float) {
        callback(value)
    }
}
