/*
 * Registers the "settings" route with 400 ms fade-in and fade-out transitions. The lambda's
 * AnimatedContentScope receiver is passed through as the scope argument when rendering
 * SettingsScreenComposable.
 */
package app.ui.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.SettingsRepository

/**
 * Navigation destination for the Settings screen.
 */
fun NavGraphBuilder.addSettingsDestination(
    navController: NavController,
    preferences: SettingsRepository
) {
    composable(
        "settings",
        enterTransition = { SettingsEnterAnimation.enterTransition(this) },
        exitTransition = { SettingsExitAnimation.exitTransition(this) }
    ) { backStackEntry ->
        SettingsScreenComposable.content(this, backStackEntry, navController, preferences)
    }
}
