/*
 * Adds the splash destination, which waits for the LoginViewModel's auth state and leaves splash
 * once that state is known. SIGNED_IN goes to main_flow. SIGNED_OUT reads the stored app open
 * count from SettingsRepository and chooses between onboarding_flow and sign_in. Every navigation
 * pops splash inclusively, so back never returns to it. Until one of these routes is taken, a
 * loading screen is shown, or an error screen when the state is ERROR.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.SettingsRepository
import app.login.AuthState
import app.login.LoginViewModel
import app.ui.components.ErrorScreen
import app.ui.components.LunaLoadingScreen
import kotlinx.coroutines.flow.first
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

fun NavGraphBuilder.addSplashScreen(
    navController: NavHostController,
    preferences: SettingsRepository,
) {
    composable(
        route = "splash",
        enterTransition = { fadeIn(animationSpec = tween(400), initialAlpha = 0f) },
        exitTransition = { fadeOut(animationSpec = tween(400), targetAlpha = 0f) },
    ) {
        // Get the LoginViewModel from Koin
        val viewModel =
            koinViewModel<LoginViewModel>()
        val uiState by viewModel.state.collectAsState()

        // Keyed on authState: UNKNOWN only logs and waits, and the effect relaunches when the
        // state changes. Any other state without its own branch, such as ERROR, does nothing here.
        LaunchedEffect(uiState.authState) {
            when (uiState.authState) {
                AuthState.UNKNOWN -> {
                    Timber.d("Auth state unknown, waiting for auth state to change")
                }

                AuthState.SIGNED_IN -> {
                    Timber.d("User signed in, navigating to main flow")
                    // Navigate to the main flow and clear splash from the back stack
                    navController.navigate("main_flow") {
                        popUpTo("splash") { inclusive = true }
                    }
                }

                AuthState.SIGNED_OUT -> {
                    Timber.d("User signed out, navigating to sign in")
                    // first() suspends inside the effect until the setting flow emits once and
                    // takes that single value without watching later changes. 0 is used when the
                    // setting is absent.
                    val currentAppOpenCount =
                        preferences.getIntSetting("app_open_count", 0).first()
                    // 1 is the first launch, and so is 0: MainActivity's increment may not have
                    // been written yet. 2 or more go to sign_in.
                    if (currentAppOpenCount <= 1) {
                        navController.navigate("onboarding_flow") {
                            popUpTo("splash") { inclusive = true }
                        }
                    } else {
                        navController.navigate("sign_in") {
                            popUpTo("splash") { inclusive = true }
                        }
                    }
                }

                else -> {
                }
            }
        }
        // ERROR is handled by rendering rather than by navigation. Every other state, including
        // SIGNED_IN before navigation completes, keeps the loading screen.
        if (uiState.authState == AuthState.ERROR) {
            ErrorScreen("splash")
        } else {
            LunaLoadingScreen()
        }
    }
}
