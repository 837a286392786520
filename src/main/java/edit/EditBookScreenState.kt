/*
 * Holds an immutable snapshot of the book-editing form, keeping the page count as raw text so its
 * validity is recomputed whenever it is read.
 */
package edit

import kotlinx.datetime.LocalDate as ReadingDate
import android.graphics.Bitmap
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat

data class EditBookScreenState(
    val title: String,
    val authors: String,
    val pageCountText: String,
    val startDate: ReadingDate?,
    val finishDate: ReadingDate?,
    val readingStatus: ReadingStatus,
    val trackingFormat: TrackingFormat,
    val isBorrowed: Boolean,
    val isLoaned: Boolean,
    val borrowedFromText: String,
    val loanedToText: String,
    val userRating: Float,
    val userReview: String,
    val localImageBitmap: Bitmap?,
    val customImageUri: String?,
    val isOwned: Boolean,
    val saveState: SaveState
) {
    /**
     * The count is valid only if the text parses as an Int from 0 to 99999. Blank text or text
     * like "12a" is invalid, while "250" is valid.
     */
    val isPageCountInvalid: Boolean get() = pageCountText.toIntOrNull()?.let { it < 0 || it >= 100000 } ?: true
}
