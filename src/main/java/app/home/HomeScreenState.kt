package app.home

import app.account.MigrationState
import app.core.UiState

/**
 * Data class representing the UI state for the HomeScreen.
 * This immutable state is what the UI observes to render content.
 */
data class HomeScreenState(
    // Migration status of the user's data
    val migrationState: MigrationState = MigrationState.UNKNOWN,

    // The result of loading the user's books
    val books: UiState<Any?> = UiState.Loading,

    // The yearly goal together with the number of finished books
    val goalProgress: UiState<Any?> = UiState.Loading,

    // Whether the Goodreads prompt is shown
    val showGoodreadsPrompt: Boolean = false,

    // Friend activity entries
    val friendActivity: List<Any> = emptyList()
)
