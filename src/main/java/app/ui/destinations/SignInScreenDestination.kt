/*
 * Adds the sign_in destination to a navigation graph. It gets a LoginViewModel from Koin, observes
 * its state, and passes each LoginScreen input to a matching view model call. When the auth state
 * becomes SIGNED_IN, it moves to main_flow and removes sign_in from the back stack.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.login.AuthState
import app.login.LoginViewModel
import ui.screens.login.LoginScreen
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.addSignInScreen(navController: NavHostController) {
    composable(
        route = "sign_in",
        enterTransition = { fadeIn(animationSpec = tween(400), initialAlpha = 0f) },
        exitTransition = { fadeOut(animationSpec = tween(400), targetAlpha = 0f) },
    ) {
        // Get the LoginViewModel from Koin
        val viewModel =
            koinViewModel<LoginViewModel>()

        val state by viewModel.state.collectAsState()

        // Handle navigation when sign in is successful
        LaunchedEffect(state.authState) {
            // The effect is keyed on authState, so it reruns only when that value changes. A
            // SIGNED_IN state that is already present on entry also navigates at once.
            if (state.authState == AuthState.SIGNED_IN) {
                navController.navigate("main_flow") {
                    // Inclusive pops sign_in itself, so pressing back from main_flow does not
                    // return to the login form.
                    popUpTo("sign_in") { inclusive = true }
                }
            }
        }

        // The single submit callback runs either signUp or signIn, depending on isSignUp, which
        // toggleIsSignUp flips.
        LoginScreen(
            state = state,
            toggleIsSignUp = { viewModel.toggleSignUp() },
            onEmailChanged = { viewModel.updateEmail(it) },
            onPasswordChanged = { viewModel.updatePassword(it) },
            onClickSignIn = {
                if (state.isSignUp) viewModel.signUp() else viewModel.signIn()
            },
            onFirebaseGoogleSignInResult = { idToken ->
                viewModel.signInWithIdToken(idToken)
            },
        )
    }
}

@Composable
fun MigrationDialog() {
    Dialog(
        onDismissRequest = { },
    ) {
    }
}
