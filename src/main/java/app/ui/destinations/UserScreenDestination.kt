/*
 * Registers the profile screen for one user, which the app can reach both by route and by deep
 * link. addUserDestination reads the userId argument from the back stack entry and passes it to a
 * FriendStatusViewModel obtained through Koin. The screen state collected from that view model
 * goes to UserScreen, together with callbacks for each friendship action and two navigation
 * actions. navigateToUser builds the matching route string so other screens can open this
 * destination.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.friendstatus.FriendStatusViewModel
import app.core.getStringArgument
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.user.UserScreen

fun NavGraphBuilder.addUserDestination(navController: NavController) {
    composable(
        "user?id={userId}",
        arguments = listOf(navArgument("userId") {
            type = NavType.StringType
            // The argument is declared non-nullable, so a route or deep link without an id string
            // does not match this destination.
            nullable = false
        }),
        deepLinks = listOf(navDeepLink {
            uriPattern = "luna://user?id={userId}"
        }),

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

        content = { backStackEntry ->
            val userId by rememberSaveable { mutableStateOf(backStackEntry.getStringArgument("userId")) }

            // The user id is handed to the view model as a constructor parameter
            val viewModel: FriendStatusViewModel = koinViewModel(parameters = { parametersOf(userId) })
            val friendScreenState by viewModel.state.collectAsState()
            println("FriendStatus: ${friendScreenState.friendStatus}")
            UserScreen(
                friendScreenState,
                { viewModel.sendFriendRequest() },
                { viewModel.removeFriend() },
                { viewModel.addFriend() },
                { viewModel.rejectRequest() },
                { viewModel.cancelFriendRequest() },
                {
                    // Back returns to whichever screen opened this profile.
                    navController.navigateUp()
                },
                {
                    // Opens the user list screen for the same userId shown here.
                    UserListScreenDestination.navigateToUserList(navController, userId)
                }


            )
        }
    )
}

/**
 * Fills the route pattern above, so navigateToUser("42") navigates to "user?id=42".
 */
fun NavController.navigateToUser(userId: String, navOptions: NavOptions? = null) =
    navigate("user?id=${userId}", navOptions)
