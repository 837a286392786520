/*
 * Receives every field edit from the edit-book form, one callback per field. The form calls these
 * as the user types, toggles or picks. EditBookViewModel implements them by copying the value into
 * its state flow. For both dates there is a separate Dismissed callback, which EditBookViewModel
 * ignores.
 */
package edit

import android.graphics.Bitmap
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import kotlinx.datetime.LocalDate

/** What the edit-book form reports as the user changes it. */
interface EditBookEventHandler {
    fun onTitleChanged(title: String)
    fun onAuthorChanged(authors: String)
    fun onPageCountChanged(pageCount: String)
    fun onStartDateChanged(date: LocalDate?)
    fun onStartDateDismissed(date: LocalDate?)
    fun onFinishDateChanged(date: LocalDate?)
    fun onFinishDateDismissed(date: LocalDate?)
    fun onReadingStatusChanged(status: ReadingStatus)
    fun onTrackingFormatChanged(format: TrackingFormat)
    fun onOwnedChanged(isOwned: Boolean)
    fun onBorrowedFromTextChanged(text: String)
    fun onLoanedToTextChanged(text: String)
    fun onBorrowedCheckedChanged(checked: Boolean)
    fun onLoanedCheckedChanged(checked: Boolean)
    /**
     * null means the picked image is cleared. The view model also drops any custom image URI here.
     */
    fun onCoverImageChanged(bitmap: Bitmap?)
    fun onRatingChanged(rating: Float)
    fun onReviewChanged(review: String)
}
