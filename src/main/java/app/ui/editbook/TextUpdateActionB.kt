/*
 * Forwards each String unchanged to viewModel.onSecondaryTextChanged; the view model is its only
 * state.
 */
package app.ui.editbook

import edit.EditBookViewModel
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class TextUpdateActionB(private val viewModel: EditBookViewModel) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onSecondaryTextChanged(value)
    }
}
