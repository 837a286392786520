/*
 * Registers the manual reading-session route on a navigation graph and connects its screen to two
 * view models. The book view model comes first. When the route sits inside a nested graph, it is
 * scoped to the parent graph's back stack entry, so this screen and the book detail screens read
 * the same book state. The log view model is created only after that book state reports success,
 * from a saveable screen state seeded with the book's progress. A finished save reloads the book,
 * shows a toast and pops back to book_detail, while the loading and error states show their own
 * screens.
 */
package app.ui.destinations

import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import io.github.aakira.napier.Napier
import app.addlog.AddLogManuallyScreen
import app.addlog.state.addLogManuallyScreenStateSaver
import app.addlog.ui.AddLogManuallyScreenState
import app.addlog.ui.AddLogManuallyViewModel
import app.core.BookTypeArgumentProvider
import app.core.IdArgumentProvider
import app.core.BookTypeProvider
import app.core.UiState
import app.extensions.FieldRegistry
import app.savetimedreading.SaveState
import app.ui.components.ErrorScreen
import app.ui.components.LunaLoadingScreen
import bookdetail.BookDetailViewModel
import com.dradedex.bookbuddy.model.UserBookWithStats
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.addLogManuallyScreenDestination(
    navController: NavHostController
) {
    // The lambda { it } offsets by the full content width, so the screen enters from the right
    // edge and leaves toward it.
    composable(
        route = "manual_reading_session",
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } },
    ) { backStackEntry ->
        // Share the book view model with the parent graph's entry when there is one.
        val navGraphRoute = backStackEntry.destination.parent?.route
        val book: BookDetailViewModel =
            if (navGraphRoute == null) koinViewModel()
            else {
                // Keying remember on backStackEntry keeps the lookup from repeating on each
                // recomposition. getBackStackEntry throws if the graph route is not on the back
                // stack.
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry(navGraphRoute)
                }
                // The book type and id come from the parent entry's arguments and are kept
                // saveable, so the same values reach the view model factory after state
                // restoration.
                val bookType: String = rememberSaveable { BookTypeArgumentProvider(parentEntry)() }
                val id: String = rememberSaveable { IdArgumentProvider(parentEntry)() }
                // Passing parentEntry as the store owner returns the view model held by the parent
                // graph instead of creating one for this screen.
                koinViewModel(
                    viewModelStoreOwner = parentEntry,
                    parameters = BookTypeProvider(bookType, id)
                )
            }

        val bookState = book.state.collectAsState()
        val context = LocalContext.current
        val deletedBook = stringResource(FieldRegistry.finishedToastMessage.resourceId)

        val state = bookState.value.uiState
        if (state is UiState.Success) {
            // The as cast throws if data is any other type.
            val userBookWithStats = state.data as UserBookWithStats
            // The initializer runs only on first composition, so later book reloads do not reset
            // the edited fields. A book with 120 pages read starts with "120" as the page text and
            // "0" minutes.
            val addLogManuallyState = rememberSaveable(saver = addLogManuallyScreenStateSaver) {
                AddLogManuallyScreenState(
                    currentPageText = userBookWithStats.pagesRead.toString(),
                    currentPercentageText = userBookWithStats.percentRead.toString(),
                    minutesReadText = "0",
                    book = userBookWithStats
                )
            }
            // The view model receives the saveable state as a Koin parameter, so it starts from
            // the restored or seeded values.
            val viewModel: AddLogManuallyViewModel = koinViewModel(
                parameters = { parametersOf(addLogManuallyState) }
            )
            val logState = viewModel.state.collectAsState()
            val hasChanges = viewModel.hasChangesFlow.collectAsState(initial = false)
            // The effect reruns on every save-state change but acts only on FINISHED. Reloading
            // the book first gives book_detail fresh stats, and inclusive false keeps that entry
            // on top.
            LaunchedEffect(logState.value.logSaveState) {
                if (logState.value.logSaveState == SaveState.FINISHED) {
                    book.initByBookType()
                    Toast.makeText(context, deletedBook, Toast.LENGTH_SHORT).show()
                    navController.popBackStack("book_detail", false)
                }
            }
            AddLogManuallyScreen(
                state = logState.value,
                eventHandler = viewModel,
                bookTitle = userBookWithStats.title
                    ?: stringResource(FieldRegistry.untitledBook.resourceId),
                showLog = hasChanges.value,
                navigateUp = { navController.popBackStack() },
                showAreYouSureDialog = { viewModel.setShowAreYouSureDialog(it) },
                refreshBook = { book.initByBookType() }
            )
        }

        if (bookState.value.uiState is UiState.Loading) {
            LunaLoadingScreen()
        }

        val errorState = bookState.value.uiState
        // In the error state the error screen offers a retry, and the screen's error is logged.
        if (errorState is UiState.Error) {
            errorState.message
            errorState.throwable
            // Retry calls initByBookType, the same reload used after a save and by refreshBook.
            Napier.e("add_log_manually", errorState.throwable)
            ErrorScreen(contentDescription = "add_log_manually", onRetry = { book.initByBookType() })
        }
    }
}
