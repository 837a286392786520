/*
 * Registers the save timed reading dialog route, which carries the elapsed time as a query
 * argument. The dialog is built from the book loaded in BookDetailViewModel. Once a book is
 * present, the code seeds a saveable SaveTimedReadingDialogState, passes it to a
 * SaveTimedReadingViewModel, and renders the dialog from that view model's collected state. When
 * the state reports a finished save, an in-app review flow starts. The dialog closes only through
 * its callbacks: one pops the back stack, the other navigates to home, and popUpTo("home") with
 * inclusive set leaves a single home entry.
 */
package app.ui.destinations

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import app.core.rememberReviewTask
import app.core.UiState
import app.extensions.findActivity
import app.savetimedreading.SaveState
import app.savetimedreading.SaveTimedReadingDialogState
import app.savetimedreading.SaveTimedReadingViewModel
import app.userbook.saver.saveTimedReadingDialogStateSaver
import bookdetail.BookDetailViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.screens.save_timed_reading.saveTimedReadingDialog

/**
 * Adds the save timed reading dialog destination to the navigation graph.
 *
 * This is the presentation/navigation layer - creates the route and wires navigation callbacks.
 */
fun NavGraphBuilder.addSaveTimedReadingDialog(navController: NavHostController) {
    // Back press and outside taps are disabled, so the dialog can only be closed by its callbacks.
    // Setting usePlatformDefaultWidth to false lets the content choose its own width.
    dialog(
        route = "save_timed_reading_dialog?elapsed_time={elapsed_time}",
        arguments = listOf(navArgument("elapsed_time", builder = ElapsedTimeArgumentBuilder)),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) { entry ->
        val context = LocalContext.current
        // The review manager is created once for this composition. rememberReviewTask supplies
        // review info that may be null, and that value is checked before use.
        val reviewManager = remember { ReviewManagerFactory.create(context) }
        val reviewInfo = rememberReviewTask(reviewManager)

        // If the arguments or the key are missing, the time falls back to "00:00", for example
        // when the route is opened without the query part.
        val elapsedTime = entry.arguments?.getString("elapsed_time") ?: "00:00"

        // Get book data from BookDetailViewModel's shared state, scoped to the parent graph's entry when there is one
        val parentRoute = entry.destination.parent?.route
        // Uses the same parent-entry scoping as the profile destination: with a parent graph, the
        // dialog shares the BookDetailViewModel owned by that graph's entry. The lookup falls back
        // to the current entry.
        val detailViewModel: BookDetailViewModel = if (parentRoute == null) {
            koinViewModel()
        } else {
            val parentEntry = remember(entry) {
                try {
                    navController.getBackStackEntry(parentRoute)
                } catch (e: IllegalArgumentException) {
                    navController.currentBackStackEntry!!
                }
            }
            koinViewModel(viewModelStoreOwner = parentEntry)
        }
        // The book is null unless the detail state is Success, and in that case the dialog renders
        // nothing.
        val book = (detailViewModel.state.value.uiState as? UiState.Success)?.data

        if (book != null) {
            // The initial texts come from the book; for example, pagesRead 42 gives "42". After a
            // state restore, the saved values are used instead of the book's current ones.
            val dialogState = rememberSaveable(
                saver = saveTimedReadingDialogStateSaver
            ) {
                SaveTimedReadingDialogState(
                    currentPageText = book.pagesRead.toString(),
                    currentPercentageText = book.percentRead.toString(),
                    elapsedTime = elapsedTime,
                    book = book
                )
            }

            // Koin view model, seeded with the initial dialog state
            val timedReadingViewModel =
                koinViewModel<SaveTimedReadingViewModel>(parameters = {
                    parametersOf(
                        dialogState
                    )
                })
            val timedReadingState =
                timedReadingViewModel.state.collectAsState()

            // Keyed on the state value, so the effect restarts each time the view model emits a
            // different dialog state.
            LaunchedEffect(timedReadingState.getDialogState()) {
                if (timedReadingState.getDialogState().logSaveState == SaveState.FINISHED) {
                    reviewInfo?.let {
                        val activity = context.findActivity()
                        if (activity != null) {
                            // Runs only when review info exists and findActivity finds an
                            // activity; otherwise no review is shown.
                            reviewManager.launchReviewFlow(activity, it)
                        }
                    }
                }
            }

            // Dialog content with the navigation callbacks wired in
            saveTimedReadingDialog(
                state = timedReadingState.getDialogState(),
                viewModel = timedReadingViewModel,
                onNavigateBack = {
                    navController.popBackStack()
                },
                onNavigateHome = {
                    navController.navigate("home") { popUpTo("home") { inclusive = true } }
                }
            )
        }
    }
}

/**
 * Reads the current value of the collected dialog state.
 */
private fun State<SaveTimedReadingDialogState>.getDialogState(): SaveTimedReadingDialogState =
    value
