package app.ui.editbook

import ab.k_2
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ForwardingDateAction(private val callback: (k_2) -> Unit) :
    Lambda<Unit>(1), (k_2) -> Unit {
    /**
     * Forwards the k_2 value unchanged to callback, with no validation.
     */
    override fun invoke(it: k_2) {
        callback(it)
    }
}
