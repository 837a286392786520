/*
 * Adds the timer route inside a parent graph. It reads the book type and id from the parent entry,
 * shares the detail view model scoped to that entry, and shows the timer once the book has loaded.
 */
package app.ui.destinations

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.BookTypeArgumentProvider
import app.core.BookTypeProvider
import app.core.IdArgumentProvider
import app.core.UiState
import bookdetail.BookDetailViewModel
import org.koin.androidx.compose.koinViewModel
import ui.stopwatch.TimerScreen

/** The reading timer of the book open in the detail graph; stopping it opens the save dialog. */
fun NavGraphBuilder.addTimerScreen(navController: NavHostController) {
    composable("timer") { entry ->
        val parentEntry = remember(entry) { navController.getBackStackEntry(entry.destination.parent!!.route!!) }
        val bookType: String = rememberSaveable { BookTypeArgumentProvider(parentEntry)() }
        val id: String = rememberSaveable { IdArgumentProvider(parentEntry)() }
        // Using the parent entry as owner gives the same instance as the detail screen, and Koin
        // reads the parameters only when it creates the view model.
        val detailViewModel: BookDetailViewModel = koinViewModel(viewModelStoreOwner = parentEntry, parameters = BookTypeProvider(bookType, id))
        val state = detailViewModel.state.collectAsState().value.uiState
        // Loading and error states draw nothing.
        if (state is UiState.Success) {
            // Stopping adds the elapsed value to the query, so "12:34" opens
            // save_timed_reading_dialog?elapsed_time=12:34.
            TimerScreen(
                coverImage = state.data.coverImage,
                title = state.data.title,
                bookId = state.data.id,
                onStop = { elapsed -> navController.navigate("save_timed_reading_dialog?elapsed_time=$elapsed") },
                navigateUp = { navController.navigateUp() },
            )
        }
    }
}
