/*
 * Checks the page and percentage a reader enters after a timed session, then saves a reading log
 * of the progress made since the dialog opened. The setters rewrite one state flow that the UI
 * observes through state. save optionally marks the book finished, adds the log, and then either
 * closes the dialog or moves to a rating step handled by setRating.
 */
package app.savetimedreading

import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.datetime.Clock
import app.account.AccountManager
import app.core.parseDuration
import app.repository.ReadingLogRepository
import app.repository.SupabaseBookRepository
import com.dradedex.bookbuddy.model.ReadingLog
import com.dradedex.bookbuddy.model.ReadingStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SaveTimedReadingViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val readingLogsRepository: ReadingLogRepository,
    private val authRepository: AccountManager,
    private val initialState: SaveTimedReadingDialogState,
) : ViewModel(), SaveTimedReadingEventHandler {

    init {
        // The scope is requested once before the state flow is created; the result is unused
        viewModelScope
    }

    private val mutableState = MutableStateFlow(initialState)
    val state = mutableState.stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(), initialState)

    /**
     * Progress when the dialog opened, captured once; it is the lower bound for valid input and
     * the baseline subtracted in the log.
     */
    private val initialPagesRead = initialState.book.pagesRead
    private val initialPercentRead = initialState.book.percentRead

    private fun buildReadingLog(): ReadingLog {
        val state = this.state.value
        // Records only this session's progress, e.g. opened at page 40 and entered 120, so the log
        // gets 80 pages; percent is computed the same way.
        val pagesRead = state.currentPageText.toInt() - initialPagesRead
        val percentRead = state.currentPercentageText.toInt() - initialPercentRead
        return ReadingLog(
            bookId = initialState.book.id,
            date = Clock.System.now(),
            minutesRead = this.state.value.elapsedTime.parseDuration(),
            pagesRead = pagesRead,
            percentRead = percentRead,
            userId = authRepository.getCurrentUserIdOrBlank()
        )
    }

    override fun setPages(pages: String) {
        try {
            val pagesToInt = pages.toInt()

            mutableState.update {
                // With 40 pages read and a 300-page book: 40 to 299 is valid and in progress, 300
                // marks it finished, and 30 or 301 is flagged; the typed text is kept in every
                // case.
                if (pagesToInt >= initialPagesRead && pagesToInt < it.book.pages) {
                    it.copy(currentPageText = pages, currentPageError = false, isFinished = false)
                } else if (pagesToInt == it.book.pages) {
                    it.copy(currentPageText = pages, currentPageError = false, isFinished = true)
                } else {
                    it.copy(currentPageText = pages, currentPageError = true)
                }
            }
        } catch (_: Exception) {
            // Empty or non-numeric text lands here and is stored with the error flag set, leaving
            // isFinished unchanged.
            mutableState.update {
                it.copy(currentPageText = pages, currentPageError = true)
            }
        }
    }

    override fun setPercent(percent: String) {
        try {
            val percentToInt = percent.toInt()

            mutableState.update {
                // Same rule for percent: from the starting percent to 99 is in progress, exactly
                // 100 finishes, and anything else is flagged. Both setters write isFinished, so
                // the last edit decides it.
                if (percentToInt in initialPercentRead..<100) {
                    it.copy(currentPercentageText = percent, currentPercentageError = false, isFinished = false)
                } else if (percentToInt == 100) {
                    it.copy(currentPercentageText = percent, currentPercentageError = false, isFinished = true)
                } else {
                    it.copy(currentPercentageText = percent, currentPercentageError = true)
                }
            }
        } catch (_: Exception) {
            mutableState.update {
                it.copy(currentPercentageText = percent, currentPercentageError = true)
            }
        }
    }

    override fun setFinished(finished: Boolean) {
        // Checking fills both fields with the full page count and 100 percent and clears their
        // errors; unchecking only clears the flag.
        if (finished) {
            mutableState.update {
                it.copy(currentPageText = it.book.pages.toString(), currentPageError = false, currentPercentageText = "100", currentPercentageError = false, isFinished = true)
            }

            return
        }

        mutableState.update {
            it.copy(isFinished = finished)
        }
    }

    override fun setRating(rating: Float) {
        // Stores the rating for this book; the callback passed to execute then sets FINISHED.
        viewModelScope.coroutineScope.launch {
            userBooksRepository.updateUserRating(initialState.book.id, rating)
                .execute({
                    mutableState.update {
                        it.copy(logSaveState = SaveState.FINISHED)
                    }
                })
        }
    }

    override fun save() {
        viewModelScope.coroutineScope.launch {
            // SAVING is set before the suspending repository calls so the UI can show progress.
            mutableState.update {
                it.copy(logSaveState = SaveState.SAVING)
            }

            // A finished session also saves the book as FINISHED, stamped with the current time,
            // before the log is added.
            if (mutableState.value.isFinished){
                val book = mutableState.value
                    .book
                    .asUserBook()
                    .copy(
                        readingStatus = ReadingStatus.FINISHED,
                        finishDate = Clock.System.now()
                    )

                userBooksRepository.saveBookDetails(book)
            }

            readingLogsRepository.addReadingLog(buildReadingLog())

            mutableState.update {
                // A finished book moves to the rating step, where setRating later sets FINISHED;
                // otherwise the dialog is done.
                it.copy(logSaveState = if (it.isFinished) SaveState.RATING else SaveState.FINISHED)
            }
        }
    }

}
