package app.ui.editbook

import ab.k_2
import edit.EditBookViewModel
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class BookmarkSetAction(private val viewModel: EditBookViewModel) :
    Lambda<Unit>(1), (k_2) -> Unit {
    /**
     * Sets the start date, not a bookmark; k_2 is passed unchanged.
     */
    override fun invoke(it: k_2) {
        viewModel.setStartDate(it)
    }
}
