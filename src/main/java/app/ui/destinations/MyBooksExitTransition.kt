/*
 * Gives the my-books list route its exit animation, a 400-millisecond fade-out that runs while
 * another destination takes its place.
 */
package app.ui.destinations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object MyBooksExitTransition {
    fun exitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut(animationSpec = tween(400))
}
