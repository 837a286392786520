package app.ui.editbook

import ab.k_2
import edit.EditBookViewModel
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class BookmarkRemoveAction(private val viewModel: EditBookViewModel) :
    Lambda<Unit>(1), (k_2) -> Unit {
    /**
     * Sets the finish date with the k_2 value passed unchanged.
     */
    override fun invoke(it: k_2) {
        viewModel.setFinishDate(it)
    }
}
