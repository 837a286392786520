/*
 * Drives the manual reading-log form. Each setter parses raw text, checks it against the book's
 * starting progress and writes a copy into one MutableStateFlow. The screen reads that flow
 * through `state` and `hasChangesFlow`, both shared while subscribed. `saveReadingLog` moves
 * `logSaveState` through SAVING to RATING or FINISHED. Before storing a log whose pages and
 * percent are deltas from the starting values, it marks the book finished when needed.
 */
package app.addlog.ui

import app.account.AccountManager
import app.core.UuidGenerator.generateUuid
import app.repository.ReadingLogRepository
import app.repository.SupabaseBookRepository
import app.savetimedreading.SaveState
import com.dradedex.bookbuddy.model.ReadingLog
import com.dradedex.bookbuddy.model.ReadingStatus
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

class AddLogManuallyViewModel(
    private val initialState: AddLogManuallyScreenState,
    private val userBooksRepository: SupabaseBookRepository,
    private val readingLogsRepository: ReadingLogRepository,
    private val authRepository: AccountManager
) : ViewModel(), AddLogManuallyActions {
    /**
     * Single mutable source of truth; every action replaces its value with a copy of the previous
     * state.
     */
    private val _state = MutableStateFlow(initialState)
    /**
     * Read-only view for the screen. `buildReadingLog` reads its current value.
     */
    val state = _state.stateIn(
        scope = viewModelScope.coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = initialState
    )

    /**
     * Emits true whenever the date, current page, percentage, minutes read or finished flag
     * differ from the initial state.
     */
    val hasChangesFlow : StateFlow<Boolean> = ChangesFlowSource(_state, this)
        .stateIn(
            scope = viewModelScope.coroutineScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = false
        )

    /**
     * Baselines taken once from the initial book. They are lower bounds during validation and are
     * subtracted when building the log.
     */
    private val pagesRead = initialState.book.pagesRead
    private val percentRead = initialState.book.percentRead

    /**
     * Builds a log from the current form. It throws NumberFormatException if any of the three
     * texts is not an integer. Page and percent are deltas: with a starting `pagesRead` of 120 and
     * page text "150", the log records 30 pages. The date becomes the start of the chosen day in
     * the system's default time zone.
     */
    private fun buildReadingLog(): ReadingLog {
        val stateValue = state.value
        return ReadingLog(
            id = generateUuid(),
            bookId = stateValue.book.id,
            date = kotlinx.datetime.Instant.fromEpochMilliseconds(stateValue.date.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()),
            minutesRead = stateValue.minutesReadText.toInt(),
            pagesRead = (stateValue.currentPageText.toInt() - pagesRead),
            percentRead = (stateValue.currentPercentageText.toInt() - percentRead),
            userId = authRepository.getCurrentUserIdOrBlank(),
        )
    }

    /**
     * Parses the text and writes it to the percentage fields. Values above 100 or below the
     * starting `percentRead` are errors, and exactly 100 sets finished. Unparsable text, including
     * empty, keeps the text but flags an error without touching finished.
     */
    override fun onCurrentPageChanged(text: String) {
        try {
            val newValue = text.toInt()
            _state.update { oldValue ->
                oldValue.copy(
                    currentPercentageText = text,
                    currentPercentageError = newValue > 100 || newValue < percentRead,
                    isFinished = text.toInt() == 100,
                )
            }

        } catch (e: Exception) {
            _state.update { oldValue ->
                oldValue.copy(
                    currentPercentageText = text,
                    currentPercentageError = true
                )
            }
        }
    }

    fun setShowAreYouSureDialog(value: Boolean) {
        _state.update { oldValue ->
            oldValue.copy(
                showAreYouSureDialog = value
            )
        }
    }

    override fun setDate(date: LocalDate) {
        _state.update { oldValue ->
            oldValue.copy(
                date = date
            )
        }
    }

    /**
     * Passes the value to `updateUserRating` for the initial book. Inside the `execute` callback
     * it sets the save state to FINISHED and then calls `onComplete`.
     */
    override fun updatePercentRead(percent: Float, onComplete: () -> Unit) {
        viewModelScope.coroutineScope.launch {
            userBooksRepository.updateUserRating(
                initialState.book.id,
                percent
            )
                .execute {
                    _state.update { oldValue ->
                        oldValue.copy(
                            logSaveState = SaveState.FINISHED,
                        )
                    }
                    onComplete()
                }
        }
    }

    /**
     * Accepts 0 through 99999 minutes. Anything else, including empty or non-numeric text, keeps
     * the text and sets the error flag.
     */
    override fun setMinutesRead(text: String) {
        try {
            val newValue = text.toInt()
            _state.update { oldValue ->
                oldValue.copy(
                    minutesReadText = text,
                    minutesReadError = newValue < 0 || newValue > 99999,
                )
            }
        } catch (e: Exception) {
            _state.update { oldValue ->
                oldValue.copy(
                    minutesReadText = text,
                    minutesReadError = true
                )
            }
        }
    }

    /**
     * Valid pages run from the starting `pagesRead` up to `book.pages`. With 300 pages and 120
     * already read, "100" is an error, while "300" is valid and sets finished. Unparsable text
     * keeps the text and flags an error.
     */
    override fun setCurrentPage(text: String) {
        try {
            val newValue = text.toInt()
            _state.update { oldValue ->
                oldValue.copy(
                    currentPageText = text,
                    currentPageError = newValue > oldValue.book.pages || newValue < pagesRead,
                    isFinished = text.toInt() == oldValue.book.pages,
                )
            }
        } catch (e: Exception) {
            _state.update { oldValue ->
                oldValue.copy(
                    currentPageText = text,
                    currentPageError = true
                )
            }
        }
    }

    /**
     * Steps run in order inside one coroutine. If either repository call throws, the later state
     * update and `onComplete` are skipped.
     */
    override fun saveReadingLog(onComplete: () -> Unit) {
        viewModelScope.coroutineScope.launch {
            _state.update { oldValue ->
                oldValue.copy(
                    logSaveState =  SaveState.SAVING,
                    )
                }
            // A finished book is saved with FINISHED status and the current time as finish date
            // before the log is added.
            if (_state.value.isFinished) {
                val userBook = _state.value.book.asUserBook().copy(
                    readingStatus = ReadingStatus.FINISHED,
                    finishDate = Clock.System.now()
                )
                userBooksRepository.saveBookDetails(
                    userBook
                )
            }
            readingLogsRepository.addReadingLog(buildReadingLog())
            // Finished books move on to RATING instead of FINISHED, reading the flag again from
            // the latest state.
            _state.update { oldValue ->
                oldValue.copy(
                    logSaveState =  if (oldValue.isFinished) SaveState.RATING else SaveState.FINISHED,
                )
            }
            onComplete()
        }
    }

    /**
     * Both texts are set to the completed values, the page count and "100", whatever `value` is.
     * The errors are cleared only when `value` is true, otherwise the existing flags are kept.
     */
    override fun setFinished(value: Boolean) {
        _state.update { oldValue ->
            oldValue.copy(
                currentPageText = oldValue.book.pages.toString(),
                currentPageError = if (value) false else oldValue.currentPageError,
                currentPercentageText = "100",
                currentPercentageError = if (value) false else oldValue.currentPercentageError,
                isFinished = value
            )
        }
    }

    /**
     * Maps every emitted state to whether the date, page, percentage, minutes or finished flag
     * differ from the view model's initial state. Error flags, save state and dialogs are ignored.
     */
    private class ChangesFlowSource(
        private val source: Flow<AddLogManuallyScreenState>,
        private val viewModel: AddLogManuallyViewModel
    ) : Flow<Boolean> {
        /**
         * Emits once per upstream state, so repeated equal results are emitted again before
         * `stateIn` deduplicates them.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { newState ->
                collector.emit(
                    newState.currentPageText != viewModel.initialState.currentPageText ||
                            newState.currentPercentageText != viewModel.initialState.currentPercentageText ||
                            newState.minutesReadText != viewModel.initialState.minutesReadText ||
                            newState.isFinished != viewModel.initialState.isFinished ||
                            newState.date != viewModel.initialState.date
                )
            }
        }

    }
}
