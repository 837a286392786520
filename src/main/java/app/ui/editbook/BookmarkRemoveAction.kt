/*
 * Passes each LocalDate it receives unchanged to viewModel.setFinishDate; the view model is its
 * only state.
 */
package app.ui.editbook

import kotlinx.datetime.LocalDate
import edit.EditBookViewModel
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class BookmarkRemoveAction(private val viewModel: EditBookViewModel) :
    Lambda<Unit>(1), (LocalDate) -> Unit {
    override fun invoke(it: LocalDate) {
        viewModel.setFinishDate(it)
    }
}
