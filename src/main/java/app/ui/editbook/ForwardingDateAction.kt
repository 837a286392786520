/*
 * Passes each LocalDate unchanged to the wrapped callback; it adds no checks or state of its own.
 */
package app.ui.editbook

import kotlinx.datetime.LocalDate
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ForwardingDateAction(private val callback: (LocalDate) -> Unit) :
    Lambda<Unit>(1), (LocalDate) -> Unit {
    override fun invoke(it: LocalDate) {
        callback(it)
    }
}
