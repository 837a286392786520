package app.ui.editbook

import R.k0_2
import com.dradedex.bookbuddy.model.ReadingStatus
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ReadingStatusSelectAction(
    private val callback: (ReadingStatus) -> Unit,
    private val index: Int,
    private val expanded: k0_2,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Collapses first, so the menu closes even if callback throws.
        setReadingStatusExpanded(expanded, false)
        // An index outside entries throws IndexOutOfBoundsException.
        callback(ReadingStatus.entries[index])
    }
}
