package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.FetchResult
import app.account.MigrationState
import app.account.UserMigrator
import app.core.SettingsRepository
import app.core.UiState
import app.repository.GoalRepository
import app.repository.SupabaseBookRepository
import com.dradedex.bookbuddy.model.GoalProgress
import com.dradedex.bookbuddy.model.YearlyGoal
import com.dradedex.bookbuddy.model.UserBookWithStats
import io.github.aakira.napier.Napier
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * ViewModel for the HomeScreen.
 * Handles data fetching from Supabase and goal progress.
 */
class HomeViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val goalsRepository: GoalRepository,
    private val authRepository: AccountManager,
    private val preferences: SettingsRepository,
    private val supabaseMigrator: UserMigrator
) : ViewModel() {

    private val _state = MutableStateFlow(HomeScreenState())
    val state = _state.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), HomeScreenState())
    /**
     * Channel names use the user id read once at construction; a blank id gives a name ending in
     * "-".
     */
    private val currentBooksChannel = userBooksRepository.createChannel("current-books-${authRepository.getCurrentUserIdOrBlank()}")
    private val currentBooksStatsChannel = userBooksRepository.createChannel("current-books-stats-${authRepository.getCurrentUserIdOrBlank()}")

    init {
        viewModelScope.launch {
            // Every booksFlow emission replaces books, for as long as viewModelScope is active.
            userBooksRepository.booksFlow.collect { updateBooks(it) }
        }
    }

    private fun runMigration() {
        viewModelScope.launch {
            supabaseMigrator.migrate()
        }
    }

    private fun loadBooksWithStats() {
        Napier.d("Getting current books with stats")
        viewModelScope.launch {
            userBooksRepository.getCurrentBooksOnHome(authRepository.getCurrentUserIdOrBlank())
        }
    }

    private fun loadGoalProgress() = viewModelScope.launch {
        _state.update { it.copy(goalProgress = UiState.Loading) }

        // The year follows the device's default time zone, so around New Year it matches the local
        // clock.
        val currentYear = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year

        val userId = authRepository.getCurrentUserIdOrBlank()

        // Fetch the goal, then the number of finished books
        val goalResult = goalsRepository.fetchYearlyGoal(currentYear, userId)
        val finishedResult = userBooksRepository.getFinishedCountForYear(currentYear)

        // Progress needs both results; if either call fails, goalProgress becomes Error with no
        // detail about which one.
        if (goalResult is FetchResult.SuccessResult<YearlyGoal?> && finishedResult is FetchResult.SuccessResult<Int>) {
            val progress = GoalProgress(goalResult.data, finishedResult.data)
            _state.update {
                it.copy(goalProgress = UiState.Success(progress))
            }
        } else {
            // On failure of either dependent call, set goal progress to Error
            _state.update {
                it.copy(goalProgress = UiState.Error())
            }
        }
    }

    /** The collector of the latest refresh. */
    private var migrationJob: Job? = null

    private fun observeMigration() = viewModelScope.launch {
        // Reset on every refresh so the previous migration status is not shown while the new state
        // flow is collected.
        _state.update { it.copy(migrationState = MigrationState.UNKNOWN) }
        supabaseMigrator.migrationState
            .collect { updateMigrationState(it) }
    }

    private fun updateBooks(result: FetchResult<List<UserBookWithStats>>) {
        _state.update {
            val books = result.toUiState()
            it.copy(books = books)
        }
    }

    private fun updateMigrationState(state: MigrationState) {
        _state.update {
            it.copy(migrationState = state)
        }
        // Current books are loaded only once migration reports MIGRATED, and again on every later
        // MIGRATED emission.
        if (state == MigrationState.MIGRATED) {
            loadBooksWithStats()
        }
    }

    fun dismissGoodreadsPrompt() {
        _state.update { it.copy(showGoodreadsPrompt = false) }
    }

    fun refreshAll() {
        viewModelScope.launch {
            // The Goodreads prompt shows until the user dismisses it (can_show_goodreads_prompt).
            val canShowPrompt = preferences.getBoolSetting("can_show_goodreads_prompt", true).first()
            _state.update { it.copy(showGoodreadsPrompt = canShowPrompt) }
            // Wait until the session is authenticated
            val session = authRepository.getSessionStatus()
            if (session.value !is SessionStatus.Authenticated) {
                // Suspends until an Authenticated status is emitted; if the session never
                // authenticates, nothing below runs for this call.
                authRepository.getSessionStatus().first({ it is SessionStatus.Authenticated })
            }
            // Each of these three calls launches its own coroutine and returns at once, so they
            // run concurrently and refreshAll does not wait for them.
            // A refresh replaces the previous migration collector instead of adding another.
            migrationJob?.cancel()
            migrationJob = observeMigration()
            runMigration()
            loadGoalProgress()
        }
    }

    // viewModelScope is already cancelled here, so the channels are left from a scope of their own.
    public override fun onCleared() {
        CoroutineScope(Dispatchers.IO).launch {
            userBooksRepository.unsubscribe(currentBooksChannel)
            userBooksRepository.unsubscribe(currentBooksStatsChannel)
        }
    }
}
