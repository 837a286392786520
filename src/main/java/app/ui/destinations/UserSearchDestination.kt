/*
 * Registers the user search screen on the navigation graph. SearchUserScreen renders the state it
 * gets from a SearchViewModel obtained through Koin. Text changes and search requests go back to
 * that view model, and choosing a user opens that user's profile through navigateToUser.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.search.SearchViewModel
import org.koin.androidx.compose.koinViewModel
import searchuser.SearchUserScreen

fun NavGraphBuilder.addUserSearchDestination(navController: NavController) {
    // The route takes no arguments, and the screen fades in and out over 400 ms, the same as the
    // user destination.
    composable(
        "user_search",

        enterTransition = {
            fadeIn(
                animationSpec = tween(400)
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(400)
            )
        },

        content = {

            val viewModel: SearchViewModel = koinViewModel()
            val searchState by viewModel.state.collectAsState()

            SearchUserScreen(
               searchState,
                viewModel::onSearchTextChanged,
                viewModel::search,
                { user ->
                    navController.navigateToUser(user.id)
                },
                {
                    // Back returns to whichever screen opened the search.
                    navController.navigateUp()
                }
            )
        }
    )
}
