package app.ui.destinations

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ixriria.IxriRiaViewModel
import app.weldero.WeldeRo
import com.dradedex.bookbuddy.model.BookType
import org.koin.androidx.compose.koinViewModel

/**
 * Enters by sliding in from a full width offset and leaves the same way only when popped; the null
 * transitions use the NavHost defaults.
 */
fun NavGraphBuilder.weldeRoDestination(
    navController: NavController
) = composable(
    route = "yearly_goal",
    enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
    exitTransition = null,
    popEnterTransition = null,
    popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
) {
    val viewModel: IxriRiaViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    WeldeRo(
        state = state,
        saveIxriRia = viewModel::loadProgress,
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
