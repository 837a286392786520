/*
 * Gives the my-books list route its enter animation, a 400-millisecond fade-in, called from that
 * route's enterTransition lambda with the transition scope.
 */
package app.ui.destinations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object MyBooksEnterTransition {
    fun enterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition =
        fadeIn(animationSpec = tween(400))
}
