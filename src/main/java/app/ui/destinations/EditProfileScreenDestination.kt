/*
 * Registers the "edit_profile" route, which reads the user from a shared ProfileViewModel and
 * seeds an EditProfileViewModel with that user's image, display name and username. Screen
 * callbacks for editing and saving go to the edit view model, and navigating up pops the back
 * stack. While the user is loading a loading screen is drawn; on error the message and throwable
 * are only logged and nothing is drawn.
 */
package app.ui.destinations

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.UiState
import app.profile.ProfileViewModel
import app.ui.components.LunaLoadingScreen
import com.dradedex.bookbuddy.model.User
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import profile.edit.EditProfileState
import profile.edit.EditProfileViewModel
import profile.EditProfileScreen
import profile.edit.EditProfileStateSaver
import io.github.aakira.napier.Napier

fun NavGraphBuilder.addEditProfileDestination(
    navController: NavHostController
) {
    composable(route = "edit_profile") { backStackEntry ->
        // Share the profile view model with the parent graph's entry; fall back to the current entry
        val parentRoute = backStackEntry.destination.parent?.route
        val profileViewModel: ProfileViewModel = if (parentRoute == null) {
            koinViewModel()
        } else {
            // Keyed on backStackEntry so the parent lookup runs once per entry rather than on
            // every recomposition.
            val parentEntry = remember(backStackEntry) {
                try {
                    navController.getBackStackEntry(parentRoute)
                } catch (e: IllegalArgumentException) {
                    // getBackStackEntry throws when the parent route is not on the back stack, so
                    // the view model then falls back to the current entry's scope.
                    navController.currentBackStackEntry!!
                }
            }
            koinViewModel(viewModelStoreOwner = parentEntry)
        }
        val profile by profileViewModel.state.collectAsState()

        val userState = profile.user
        if (userState is UiState.Success) {
            val user = userState.data as User

            // The lambda runs only on first composition, and the saver restores the state after
            // recreation, so later changes to the user do not re-seed the form.
            val initialState =
                rememberSaveable(saver = EditProfileStateSaver) {
                    EditProfileState(
                        image = user.profileImage,
                        displayName = user.displayName,
                        username = user.username,
                    )
                }

            // The saved initial state is passed as a Koin parameter; without an explicit owner the
            // edit view model is scoped to this route's entry.
            val editViewModel =
                koinViewModel<EditProfileViewModel>(
                    parameters = { parametersOf(initialState) }
                )
            val state = editViewModel.state.collectAsState()

            EditProfileScreen(
                navigateUp = { navController.popBackStack() },
                saveProfile = { editViewModel.save() },
                onImageSelected = { editViewModel.setProfileImage(it) },
                onUsernameUpdated = { editViewModel.setUsername(it) },
                onDisplayNameUpdated = { editViewModel.setDisplayName(it) },
                state = state.value
            )
        }

        // These checks are separate, but each reads the same profile snapshot, so at most one
        // branch draws per composition.
        if (profile.user is UiState.Loading) {
            LunaLoadingScreen()
        }

        val errorState = profile.user
        if (errorState is UiState.Error) {
            val (message, throwable) = errorState
            Napier.e("edit_profile: $message", throwable)
        }
    }
}
