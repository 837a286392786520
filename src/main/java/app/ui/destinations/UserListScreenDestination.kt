/*
 * Ties the user_list route to its screen: the id query value set by navigateToUserList becomes the
 * userId argument that triggers loading in the Koin view model.
 */
package app.ui.destinations

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.getStringArgument
import app.friendstatus.UserScreenViewModel
import org.koin.androidx.compose.koinViewModel
import ui.user.UserListScreen

/** The friend list of one user. */
object UserListScreenDestination {
    fun navigateToUserList(navController: NavController, userId: String) = navController.navigate("user_list?id=$userId")
}

fun NavGraphBuilder.addUserListScreen(navController: NavController) {
    composable("user_list?id={userId}") { backStackEntry ->
        val userId = backStackEntry.getStringArgument("userId")
        val viewModel: UserScreenViewModel = koinViewModel()
        val users by viewModel.uiState.collectAsState()
        // Keyed on userId, so loading runs on entry and again only if the argument changes, not on
        // each recomposition caused by uiState.
        LaunchedEffect(userId) { viewModel.loadUser(userId) }
        UserListScreen(users, navigateUp = { navController.navigateUp() }, navigateToUser = { navController.navigateToUser(it) })
    }
}
