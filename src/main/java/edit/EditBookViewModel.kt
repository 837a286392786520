/*
 * Holds the edit-book form in a state flow and saves it as a UserBook. Every handler callback
 * replaces one field through _state.update. save() then snapshots the state, builds a UserBook
 * from it, and chooses insert or update. It uploads the cover only when it was changed and the
 * book write succeeded. saveState moves EDITING, SAVING, then SAVED or ERROR, and the screen reads
 * it from state.
 */
package edit

import android.graphics.Bitmap
import app.account.AccountManager
import app.account.FetchResult
import app.repository.SupabaseBookRepository
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBook
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * The edit-book form (and the add-book form, with a new book): holds the fields and saves them to
 * user_books, with the custom cover in its bucket.
 */
class EditBookViewModel(
    private val initialState: EditBookScreenState,
    private val book: UserBook,
    private val userBooksRepository: SupabaseBookRepository,
    private val authRepository: AccountManager,
) : ViewModel(), EditBookEventHandler {
    private val _state = MutableStateFlow(initialState)
    val state = _state.asStateFlow()

    /** True once the form differs from what it opened with. */
    val hasChanges = _state.map { it.copy(saveState = initialState.saveState) != initialState }

    /**
     * Set by any cover pick, including null. It is never reset, so each later save uploads the
     * cover again.
     */
    private var coverChanged = false

    override fun onTitleChanged(title: String) = _state.update { it.copy(title = title) }
    override fun onAuthorChanged(authors: String) = _state.update { it.copy(authors = authors) }
    override fun onPageCountChanged(pageCount: String) = _state.update { it.copy(pageCountText = pageCount) }
    override fun onStartDateChanged(date: LocalDate?) = setStartDate(date)
    /**
     * Date dismissals change nothing; only the Changed callbacks set a date.
     */
    override fun onStartDateDismissed(date: LocalDate?) = Unit
    override fun onFinishDateChanged(date: LocalDate?) = setFinishDate(date)
    override fun onFinishDateDismissed(date: LocalDate?) = Unit
    override fun onReadingStatusChanged(status: ReadingStatus) = _state.update { it.copy(readingStatus = status) }
    override fun onTrackingFormatChanged(format: TrackingFormat) = _state.update { it.copy(trackingFormat = format) }
    /**
     * These delegate to the generic setters below: owned to isOwned, borrowed text to
     * borrowedFromText, loaned text to loanedToText, and the loaned checkbox to isLoaned.
     */
    override fun onOwnedChanged(isOwned: Boolean) = onFlagChanged(isOwned)
    override fun onBorrowedFromTextChanged(text: String) = onTextChanged(text)
    override fun onLoanedToTextChanged(text: String) = onSecondaryTextChanged(text)
    override fun onBorrowedCheckedChanged(checked: Boolean) = _state.update { it.copy(isBorrowed = checked) }
    override fun onLoanedCheckedChanged(checked: Boolean) = onSecondaryFlagChanged(checked)
    override fun onRatingChanged(rating: Float) = _state.update { it.copy(userRating = rating) }
    override fun onReviewChanged(review: String) = _state.update { it.copy(userReview = review) }

    override fun onCoverImageChanged(bitmap: Bitmap?) {
        coverChanged = true
        // Clearing customImageUri makes the new bitmap the only cover source in the state.
        _state.update { it.copy(localImageBitmap = bitmap, customImageUri = null) }
    }

    fun setStartDate(date: LocalDate?) = _state.update { it.copy(startDate = date) }
    fun setFinishDate(date: LocalDate?) = _state.update { it.copy(finishDate = date) }
    /**
     * Picker millis are compared to UTC midnight of the other date. A start day equal to the
     * finish day is still allowed, and with no finish date every day is allowed.
     */
    fun isStartDateSelectable(millis: Long) = _state.value.finishDate?.let { millis <= it.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() } ?: true
    fun isFinishDateSelectable(millis: Long) = _state.value.startDate?.let { millis >= it.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() } ?: true
    fun onFlagChanged(value: Boolean) = _state.update { it.copy(isOwned = value) }
    fun onSecondaryFlagChanged(value: Boolean) = _state.update { it.copy(isLoaned = value) }
    fun onTextChanged(value: String) = _state.update { it.copy(borrowedFromText = value) }
    fun onSecondaryTextChanged(value: String) = _state.update { it.copy(loanedToText = value) }

    /** Writes the form to user_books (a new book is inserted), then the cover; onSuccess after both. */
    fun save(onSuccess: () -> Unit) {
        viewModelScope.coroutineScope.launch {
            // The form is read before saveState changes, so the SAVING update is not part of the
            // snapshot.
            val form = _state.value
            _state.update { it.copy(saveState = SaveState.SAVING) }
            // Saved dates use local midnight, while selectability checks use UTC midnight.
            val zone = TimeZone.currentSystemDefault()
            // Unparsable page text such as "" or "12a" keeps the book's old page count. A rating
            // of 0 is stored as null. The lender and loanee names are kept only while their
            // checkbox is on. A blank userId is filled with the signed-in user's id.
            val edited = book.copy(
                title = form.title,
                authors = form.authors,
                pages = form.pageCountText.toIntOrNull() ?: book.pages,
                readingStatus = form.readingStatus,
                startDate = form.startDate?.let { Instant.fromEpochMilliseconds(it.atStartOfDayIn(zone).toEpochMilliseconds()) },
                finishDate = form.finishDate?.let { Instant.fromEpochMilliseconds(it.atStartOfDayIn(zone).toEpochMilliseconds()) },
                trackingFormat = form.trackingFormat,
                isOwned = form.isOwned,
                borrowedFrom = form.borrowedFromText.takeIf { form.isBorrowed },
                loanedTo = form.loanedToText.takeIf { form.isLoaned },
                userRating = form.userRating.takeIf { it > 0f },
                userReview = form.userReview,
                userId = book.userId.ifEmpty { authRepository.getCurrentUserIdOrBlank() },
            )
            // If getBookStats does not return a SuccessResult, the book is treated as new and
            // inserted with saveBook. Otherwise saveBookDetails updates it.
            val isNew = userBooksRepository.getBookStats(book.id) !is FetchResult.SuccessResult
            val saved = if (isNew) userBooksRepository.saveBook(edited) else userBooksRepository.saveBookDetails(edited)
            // When no upload happens, cover reuses saved, so the check below depends only on the
            // book write.
            val cover = if (coverChanged && saved is FetchResult.SuccessResult) userBooksRepository.uploadCover(edited.id, form.localImageBitmap) else saved
            if (saved is FetchResult.SuccessResult && cover is FetchResult.SuccessResult) {
                _state.update { it.copy(saveState = SaveState.SAVED) }
                // onSuccess runs in the launched coroutine, after SAVED is set.
                onSuccess()
            } else {
                _state.update { it.copy(saveState = SaveState.ERROR) }
            }
        }
    }
}
