/*
 * Forwards each Boolean unchanged to viewModel.onFlagChanged; the view model is its only state.
 */
package app.ui.editbook

import edit.EditBookViewModel
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class FlagUpdateAction(private val viewModel: EditBookViewModel) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) = viewModel.onFlagChanged(value)
}
