/*
 * Answers whether a Long may be picked by returning viewModel.isFinishDateSelectable for it,
 * keeping no other state.
 */
package app.ui.editbook

import edit.EditBookViewModel
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class BookmarkRemoveCheckAction(private val viewModel: EditBookViewModel) :
    Lambda<Boolean>(1), (Long) -> Boolean {
    override fun invoke(it: Long): Boolean {
        return viewModel.isFinishDateSelectable(it)
    }
}
