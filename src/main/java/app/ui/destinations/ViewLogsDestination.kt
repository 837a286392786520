/*
 * Adds the "view_logs" destination to a navigation graph. It first gets the book detail view
 * model, scoped to the parent graph's back stack entry when the destination has a parent and to
 * this entry otherwise. Only once that view model reports success does it create a view-logs view
 * model keyed by the loaded book's id. It then draws the logs screen from that view model's
 * collected state. While the book is loading or has failed, the destination draws nothing.
 */
package app.ui.destinations

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.UiState
import app.ui.view_logs.ViewLogsScreen
import bookdetail.BookDetailViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import viewlogs.ViewLogsViewModel
import app.core.BookTypeProvider
import app.core.BookTypeArgumentProvider
import app.core.IdArgumentProvider

fun NavGraphBuilder.addViewLogsRoute(
    navController: NavHostController,
) {
    // The offset lambdas receive the full width, so the screen slides in from the right on entry
    // and back out to the right when popped.
    composable(
        "view_logs",
        enterTransition = { fadeIn() + slideInHorizontally { it } },
        popExitTransition = { fadeOut() + slideOutHorizontally { it } }
    ) { navBackStackEntry ->
        // The book detail view model is scoped to the parent graph's entry when there is one
        val parentRoute = navBackStackEntry.destination.parent?.route

        val bookDetailsViewModel = if (parentRoute == null) {
            koinViewModel<BookDetailViewModel>()
        } else {
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            // The id and type are read from the parent entry's arguments once and kept across
            // recreation, so the shared view model is built with the same book.
            val bookId: String = rememberSaveable { IdArgumentProvider(parentEntry)() }
            val bookType: String = rememberSaveable { BookTypeArgumentProvider(parentEntry)() }
            koinViewModel<BookDetailViewModel>(
                viewModelStoreOwner = parentEntry,
                parameters = BookTypeProvider(bookType, bookId)
            )
        }
        val bookDetailsUiState = bookDetailsViewModel.state.value.uiState
        if (bookDetailsUiState is UiState.Success) {
            val userBookWithStats = bookDetailsUiState.data
            // The id from the first successful load is kept, so the view-logs view model's key
            // stays fixed across recompositions.
            val id by rememberSaveable { mutableStateOf(userBookWithStats.id) }

            val viewLogsViewModel =
                koinViewModel<ViewLogsViewModel>(
                    parameters = { parametersOf(id) }
                )
            val state by viewLogsViewModel.state.collectAsState()
            ViewLogsScreen(
                book = userBookWithStats,
                state = state,
                deleteLog = viewLogsViewModel::deleteLog,
                onBackClick = { navController.navigateUp() }
            )
        }
    }
}
