/*
 * Clears the shared expanded state and then runs the held action.
 */
package app.ui.editbook

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ResetAndInvokeAction(private val action: () -> Unit, private val expanded: MutableState<Boolean>) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // Cleared first, so the action already sees false, and an exception thrown by the action
        // still leaves it false.
        expanded.value = false
        action()
    }
}
