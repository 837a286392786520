/*
 * Registers the yearly_goal route: the screen renders the collected view model state, sends goal
 * saves and year steps back to YearlyGoalViewModel, and leaves book clicks and back navigation to
 * the NavController.
 */
package app.ui.destinations

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import yearlygoal.YearlyGoalViewModel
import app.yearlygoal.YearlyGoalScreen
import com.dradedex.bookbuddy.model.BookType
import org.koin.androidx.compose.koinViewModel

/**
 * Enters by sliding in from a full width offset and leaves the same way only when popped; the null
 * transitions use the NavHost defaults.
 */
fun NavGraphBuilder.yearlyGoalScreenDestination(
    navController: NavController
) = composable(
    route = "yearly_goal",
    enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
    exitTransition = null,
    popEnterTransition = null,
    popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
) {
    // koinViewModel scopes the view model to this back stack entry, so its state outlives
    // recomposition while the route stays on the stack.
    val viewModel: YearlyGoalViewModel = koinViewModel()
    // Each emission of the state flow recomposes the screen with the whole new state.
    val state by viewModel.state.collectAsState()
    YearlyGoalScreen(
        state = state,
        saveYearlyGoal = viewModel::saveGoal,
        onBookClicked = { bookId ->
            navController.navigateToBookDetail(bookId, BookType.UserBookType)
        },
        previousYearClicked = viewModel::previousYear,
        nextYearClicked = viewModel::nextYear,
        navigateUp = {
            navController.navigateUp()
        }
    )
}
