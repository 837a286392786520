/*
 * Supplies the profile route's exit animation as a reusable function object. It returns a 400
 * millisecond tween fade-out and ignores the transition scope it is given.
 */
package app.ui.destinations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object ProfileExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut(animationSpec = tween(400))
}
