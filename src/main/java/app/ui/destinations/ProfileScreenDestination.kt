/*
 * Registers the profile route and connects the profile screen to a ProfileViewModel, a paywall
 * toggle and the navigation callbacks. The view model is resolved first, then its state is
 * collected and passed down on every recomposition. A local boolean shows the paywall: the Luna
 * Plus card sets it, and both paywall callbacks clear it.
 */
package app.ui.destinations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.UiState
import app.profile.ProfileScreenState
import app.profile.ProfileViewModel
import org.koin.androidx.compose.koinViewModel
import profile.ProfileScreen

/**
 * Adds the profile screen destination to the navigation graph.
 *
 * @param navController Shared NavHostController
 * @param padding Padding applied to the profile screen
 */
fun NavGraphBuilder.addProfileScreen(
    navController: NavHostController,
    padding: PaddingValues
) {
    composable(
        route = "profile",
        enterTransition = ProfileEnterTransition,
        exitTransition = ProfileExitTransition
    ) { entry ->
        // Scope the view model to the parent graph's back stack entry when there is one
        val parentRoute = entry.destination.parent?.route
        // With a parent graph, the view model is owned by that graph's back stack entry, so
        // destinations in the same graph that resolve it this way share one instance. At top
        // level, koinViewModel's default owner is used.
        val viewModel: ProfileViewModel = if (parentRoute == null) {
            koinViewModel()
        } else {
            // The lookup runs once per entry. If no parent entry is on the back stack,
            // getBackStackEntry throws IllegalArgumentException and the current entry is used
            // instead; the !! throws if there is no current entry either.
            val parentEntry = remember(entry) {
                try {
                    navController.getBackStackEntry(parentRoute)
                } catch (e: IllegalArgumentException) {
                    navController.currentBackStackEntry!!
                }
            }
            koinViewModel(viewModelStoreOwner = parentEntry)
        }

        // Recomposes the screen whenever the view model emits a new ProfileScreenState.
        val profileState = viewModel.state.collectAsState()

        // Plain remember keeps this flag only while the destination is composed, and it starts
        // closed.
        val menuOpen = remember { mutableStateOf(false) }

        if (menuOpen.isMenuOpen()) {
            app.extensions.LunaPlusPaywall(
                onDismiss = { menuOpen.setMenuVisible(false) },
                onPurchased = { menuOpen.setMenuVisible(false) }
            )
        }

        // Each callback maps a screen action to a route string; onRefresh calls loadProfile on the
        // same view model.
        ProfileScreen(
            state = profileState.getProfileUiState(),
            navigateToEditProfileScreen = { navController.navigate("edit_profile") },
            navigateToSettingsScreen = { navController.navigate("settings") },
            navigateToUserSearchScreen = { navController.navigate("user_search") },
            navigateToFriendList = {
                val userState = profileState.getProfileUiState().user
                if (userState is UiState.Success) {
                    // The user is read when the click happens. If the user is not in the Success
                    // state, the click does nothing; otherwise the user's id opens the friend
                    // list.
                    UserListScreenDestination.navigateToUserList(
                        navController,
                        userState.data.id
                    )
                }
            },
            navigateToFriendRequests = {
                navController.navigate("friend_requests")
            },
            onLunaPlusCardClick = { menuOpen.setMenuVisible(true) },
            onRefresh = viewModel::loadProfile,
            modifier = Modifier.padding(padding)
        )
    }
}

/**
 * These helpers only read or write the value of a Compose State, which keeps the call sites above
 * short.
 */
private fun State<ProfileScreenState>.getProfileUiState(): ProfileScreenState = value

private fun MutableState<Boolean>.isMenuOpen(): Boolean = value

private fun MutableState<Boolean>.setMenuVisible(isVisible: Boolean) {
    value = isVisible
}
