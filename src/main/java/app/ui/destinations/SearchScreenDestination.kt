/*
 * Registers the "search" route in a navigation graph. The destination gets a SearchBookViewModel
 * from Koin and collects its state. It sends the screen's query edits and search requests back to
 * that view model, while back and result-selection events go to the NavHostController.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.searchbook.SearchBookScreen
import com.dradedex.bookbuddy.model.BookType
import org.koin.androidx.compose.koinViewModel
import search.SearchBookViewModel

/**
 * The caller's padding is applied to the whole search screen through its modifier.
 */
fun NavGraphBuilder.searchScreenDestination(
    navController: NavHostController,
    padding: PaddingValues,
) {
    // Entering and leaving both fade over 400 milliseconds.
    composable(
        route = "search",
        enterTransition = {
            fadeIn(
                animationSpec = tween(400)
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(400)
            )
        }
    ) {
        val viewModel = koinViewModel<SearchBookViewModel>()
        // collectAsState recomposes the screen each time the view model's state emits a new value.
        val searchState by viewModel.state.collectAsState()
        // A chosen result's key serves as both the detail identifier and the workId of an
        // UnknownBookType.
        SearchBookScreen(
            state = searchState,
            fetchResults = { criterion ->
                viewModel.search(criterion)
            },
            onQueryTextChanged = { queryText ->
                viewModel.updateQueryText(queryText)
            },
            navigateUp = {
                navController.popBackStack()
            },
            navigateToBookDetails = { searchDoc ->
                navController.navigateToBookDetail(
                    identifier = searchDoc.key,
                    bookType = BookType.UnknownBookType(workId = searchDoc.key),
                )
            },
            modifier = Modifier.padding(padding),
        )
    }
}
