package app.home

import app.account.MigrationState
import app.core.UiState
import com.dradedex.bookbuddy.model.GoalProgress
import com.dradedex.bookbuddy.model.UserBookWithStats

/**
 * Data class representing the UI state for the HomeScreen.
 * This immutable state is what the UI observes to render content.
 */
data class HomeScreenState(
    // Migration status of the user's data
    val migrationState: MigrationState = MigrationState.UNKNOWN,

    // The result of loading the user's books
    val books: UiState<List<UserBookWithStats>> = UiState.Loading,

    // The yearly goal together with the number of finished books
    val goalProgress: UiState<GoalProgress> = UiState.Loading,

    // Whether the Goodreads prompt is shown
    val showGoodreadsPrompt: Boolean = false,

    // Friend activity entries
    val friendActivity: List<Any> = emptyList()
)
