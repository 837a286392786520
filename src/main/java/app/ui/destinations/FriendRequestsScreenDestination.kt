package app.ui.destinations

import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.addFriendRequestsDestination(
    navController: NavController
) {
    composable(route = "friend_requests") { backStackEntry ->
        val viewModel = koinViewModel<FriendRequestsViewModel>()
        friendrequests.FriendRequestsScreen(
            state = viewModel.state.collectAsState().value,
            onBack = { navController.navigateUp() },
            onAccept = viewModel::acceptFriendRequest,
            onReject = viewModel::rejectFriendRequest,
            onUserClick = { uid -> navigateToUser(navController, uid) }
        )
    }
}
