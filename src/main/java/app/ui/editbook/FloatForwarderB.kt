/*
 * Hands every Float it receives straight to the wrapped callback, without checks or conversion.
 */
package app.ui.editbook

import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class FloatForwarderB(private val callback: (Float) -> Unit) :
    Lambda<Unit>(1), (Float) -> Unit {
    override fun invoke(value: Float) {
        callback(value)
    }
}
