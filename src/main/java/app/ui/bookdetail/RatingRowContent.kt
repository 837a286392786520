/*
 * Renders the BookBadges row for a book, reading a palette out of a shared object ref and passing
 * the book's user count, average rating and rating total.
 */
package app.ui.bookdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dradedex.bookbuddy.model.GlobalBook
import kotlin.jvm.internal.Ref

private class RatingRowContent(
    private val ref: Ref.ObjectRef<Any?>,
    private val book: GlobalBook?,
) {
    @Composable
    fun AnimatedVisibilityScope.RatingRow() {
        // With no book, all three figures go in as zero.
        BookBadges(
            ref.element as androidx.palette.graphics.Palette?,
            book?.totalUsers ?: 0,
            book?.averageRating ?: 0f,
            book?.totalRatings ?: 0,
            Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        )
    }
}
