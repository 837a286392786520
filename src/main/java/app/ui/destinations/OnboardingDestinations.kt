/*
 * Registers the onboarding routes "onboarding_1" through "onboarding_5", each a plain composable
 * with no arguments or deep links. Each continue action pushes the next route, and every step
 * after the first pops the back stack on back. This means the stack grows by one entry per step.
 * Step four branches on the SDK level: from API 33 (Tiramisu) it goes to the permission step, and
 * below that it goes straight to "sign_in". The permission step also ends at "sign_in".
 */
package app.ui.destinations

import android.os.Build
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import onboarding.Onboarding1Screen
import onboarding.Onboarding2Screen
import onboarding.Onboarding3Screen
import onboarding.PermissionContent

/**
 * Onboarding flow destinations (5 screens)
 */
fun NavGraphBuilder.addOnboarding1Destination(
    navController: NavHostController
) {
    composable(
        "onboarding_1",
        arguments = listOf(),
        deepLinks = listOf()
    ) {
        // The first step has no back action, and continuing pushes "onboarding_2" on top of it, so
        // back from there returns here.
        Onboarding1Screen(
            onContinueClick = {
                navController.navigate("onboarding_2")
            }
        )
    }
}

fun NavGraphBuilder.addOnboarding2Destination(
    navController: NavHostController
) {
    composable(
        "onboarding_2",
        arguments = listOf(),
        deepLinks = listOf()
    ) {
        Onboarding2Screen(
            onBackClick = { navController.popBackStack() },
            onContinueClick = {
                navController.navigate("onboarding_3")
            }
        )
    }
}

fun NavGraphBuilder.addOnboarding3Destination(
    navController: NavHostController
) {
    composable(
        "onboarding_3",
        arguments = listOf(),
        deepLinks = listOf()
    ) {
        Onboarding3Screen(
            onBackClick = { navController.popBackStack() },
            onContinueClick = {
                navController.navigate("onboarding_4")
            }
        )
    }
}

fun NavGraphBuilder.addOnboarding4Destination(
    navController: NavHostController
) {
    composable(
        "onboarding_4",
        arguments = listOf(),
        deepLinks = listOf()
    ) {
        Onboarding4Content(
            onBackClicked = { navController.popBackStack() },
            onNextClicked = {
                // Android 13+ goes on to the permission screen
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    navController.navigate("onboarding_5")
                } else {
                    // Older versions skip permission screen
                    navController.navigate("sign_in")
                }
            }
        )
    }
}

fun NavGraphBuilder.addOnboarding5Destination(
    navController: NavHostController
) {
    // If this route is entered below API 33, the content block draws nothing, so there is no back
    // or next action.
    composable(
        "onboarding_5",
        arguments = listOf(),
        deepLinks = listOf()
    ) {
        // Only shown on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This is a plain navigate with no popUpTo, so the onboarding entries stay below
            // "sign_in" on the back stack.
            PermissionContent(
                onBackClicked = { navController.popBackStack() },
                onNextClicked = {
                    navController.navigate("sign_in")
                }
            )
        }
    }
}
