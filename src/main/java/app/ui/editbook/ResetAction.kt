/*
 * Sets the shared expanded state to false on each invoke; repeated calls leave it false.
 */
package app.ui.editbook

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ResetAction(private val expanded: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
