package app.ui.destinations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition configuration for Settings screen navigation.
 */
object SettingsExitAnimation {

    /**
     * Fade out transition - smooth exit from settings screen.
     */
    fun exitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut(animationSpec = tween(400))
}
