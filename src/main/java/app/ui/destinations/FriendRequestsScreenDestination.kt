/*
 * Registers the "friend_requests" route, drawing the request list from FriendRequestsViewModel.
 * Accept and reject go straight to the view model, and tapping a user opens that user's page.
 */
package app.ui.destinations

import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import friendrequests.FriendRequestsViewModel
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.addFriendRequestsDestination(
    navController: NavController
) {
    composable(route = "friend_requests") { backStackEntry ->
        val viewModel = koinViewModel<FriendRequestsViewModel>()
        friendrequests.FriendRequestsScreen(
            users = viewModel.state.collectAsState().value,
            navigateUp = { navController.navigateUp() },
            acceptFriendRequest = viewModel::acceptFriendRequest,
            rejectFriendRequest = viewModel::rejectFriendRequest,
            onUserClick = { uid -> navController.navigateToUser(uid) }
        )
    }
}
