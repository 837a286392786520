/*
 * Loads and edits the reading goal for a selected year. All state lives in one MutableStateFlow of
 * YearlyGoalScreenState. Each load reads the selected year from that state, then fetches the goal
 * and that year's finished books from two repositories. It combines the results into success or
 * error values for both fields. Changing the year updates the state first and then starts a new
 * load, cancelling any load still running. Saving a goal only replaces goalProgress.
 */
package yearlygoal

import app.account.FetchResult
import app.account.ResultCombiner
import app.core.UiState
import app.repository.GoalRepository
import app.repository.SupabaseBookRepository
import com.dradedex.bookbuddy.model.GoalProgress
import com.dradedex.bookbuddy.model.UserBook
import com.dradedex.bookbuddy.model.YearlyGoal
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

class YearlyGoalViewModel(
    private val goalsRepository: GoalRepository,
    private val userBooksRepository: SupabaseBookRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(YearlyGoalScreenState())
    /**
     * Observers get the default screen state until the first emission, and the upstream is shared
     * only while someone collects.
     */
    val state = mutableState.stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(), YearlyGoalScreenState())

    init {
        loadYearlyGoal()
    }

    /** The load in flight; selecting another year cancels it. */
    private var loadJob: Job? = null

    private fun loadYearlyGoal() {
        // Cancelling first stops an older year's results from overwriting the state after a newer
        // selection.
        loadJob?.cancel()
        loadJob = viewModelScope.coroutineScope.launch {
            mutableState.update { it.copy(goalProgress = UiState.Loading, books = UiState.Loading) }
            // Both fetches run one after the other and read selectedYear at that point, after the
            // caller has already updated it.
            val goalResult = goalsRepository.fetchYearlyGoal(mutableState.value.selectedYear)
            val booksResult = userBooksRepository.getFinishedBooksForYear(mutableState.value.selectedYear)
            // A load cancelled by a newer selection stops here, as the repositories turn the
            // cancellation into an error result.
            ensureActive()
            // On success the progress is the number of finished books; for example, three books
            // finished give progress 3. The books are sorted by finishDate, earliest first.
            ResultCombiner.combineSuspend(
                goalResult,
                booksResult,
                onSuccess = { goal: YearlyGoal?, books: List<UserBook> ->
                    mutableState.update {
                        it.copy(
                            goalProgress = UiState.Success(
                                GoalProgress(goal, progress = books.size)
                            ),
                            books = UiState.Success(
                                books.sortedBy { it.finishDate }.toImmutableList()
                            )
                        )
                    }
                },
                onError = {
                    mutableState.update {
                        // A failure in either fetch marks both fields as errors.
                        it.copy(
                            goalProgress = UiState.Error(),
                            books = UiState.Error()
                        )
                    }
                }
            )
        }
    }

    fun nextYear() {
        // The year changes with no bounds, and the reload picks up the new value.
        mutableState.update { it.copy(selectedYear = it.selectedYear + 1) }
        loadYearlyGoal()
    }

    fun previousYear() {
        mutableState.update { it.copy(selectedYear = it.selectedYear - 1) }
        loadYearlyGoal()
    }

    fun saveGoal(progress: Int) {
        viewModelScope.coroutineScope.launch {
            // The goal is saved for today's year from the system clock, whatever selectedYear
            // holds.
            val year = Clock.System.todayIn(TimeZone.currentSystemDefault()).year
            when (val result = goalsRepository.saveYearlyGoal(year, progress)) {
                is FetchResult.SuccessResult -> {
                    mutableState.update {
                        // The finished-book count already shown is kept with the new goal, and it
                        // falls back to 0 when progress was not loaded successfully.
                        val previousProgress =
                            (it.goalProgress as? UiState.Success<GoalProgress>)?.data
                        it.copy(
                            goalProgress = UiState.Success(
                                GoalProgress(
                                    result.data,
                                    previousProgress?.progress ?: 0
                                )
                            )
                        )
                    }
                }

                is FetchResult.ErrorResult -> {
                    // A failed save replaces only goalProgress, and the loaded books stay as they
                    // were.
                    mutableState.update { it.copy(goalProgress = UiState.Error()) }
                }

                else -> {}
            }
        }
    }
}
