/*
 * Registers the "add_book_manually" route, which opens the edit-book screen on a blank form so a
 * book can be entered by hand. An EditBookViewModel is built from that blank state and a new
 * UserBook. A BookDetailViewModel comes either on its own or scoped to the parent graph's back
 * stack entry. Saving goes through the edit view model, and its callback reinitialises the detail
 * view model before popping back. Cancelling pops back without saving.
 */
package app.ui.destinations

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.extensions.FieldRegistry
import app.ui.editbook.EditBookScreen
import bookdetail.BookDetailViewModel
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBook
import edit.EditBookViewModel
import edit.EditBookScreenState
import edit.SaveState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.addBookManuallyDestination(navController: NavController) {
    composable("add_book_manually") {
        // The blank form starts as WANT_TO_READ, tracked by pages, with a rating of 0f and the
        // EDITING save state.
        val newBook = EditBookScreenState(
            title = "",
            authors = "",
            pageCountText = "",
            startDate = null,
            finishDate = null,
            readingStatus = ReadingStatus.WANT_TO_READ,
            trackingFormat = TrackingFormat.PAGES,
            isBorrowed = false,
            isLoaned = false,
            borrowedFromText = "",
            loanedToText = "",
            userRating = 0f,
            userReview = "",
            localImageBitmap = null,
            customImageUri = null,
            isOwned = false,
            saveState = SaveState.EDITING
        )
        val scope = rememberCoroutineScope()
        val bookEditViewModel: EditBookViewModel = koinViewModel(parameters = {
            parametersOf(
                newBook,
                UserBook()
            )
        })
        // Share the detail view model with the parent navigation graph's back stack entry when there is one
        val parentRoute: String? = it.destination.parent?.route
        val bookDetailViewModel: BookDetailViewModel = if (parentRoute == null) {
            koinViewModel<BookDetailViewModel>()
        } else {
            // Keyed on this back stack entry, so the parent lookup runs once per entry rather than
            // on every recomposition.
            val parentEntry = remember(it) {
                try {
                    navController.getBackStackEntry(parentRoute)
                } catch (e: IllegalArgumentException) {
                    // getBackStackEntry throws IllegalArgumentException when the parent route is
                    // not on the back stack; the view model is then scoped to the current entry
                    // instead.
                    navController.currentBackStackEntry!!
                }
            }
            // Only this parent-scoped branch passes BookType.UserBookType and an empty string; the
            // standalone branch passes no parameters.
            koinViewModel<BookDetailViewModel>(viewModelStoreOwner = parentEntry, parameters = {
                parametersOf(BookType.UserBookType, "")
            })
        }
        val editState = bookEditViewModel.state.collectAsState().value
        // Starts as false, so the screen treats the form as unchanged until the flow emits.
        val hasChanges = bookEditViewModel.hasChanges.collectAsState(initial = false).value
        val title = stringResource(id = FieldRegistry.addBookTitle.resourceId)
        EditBookScreen(
            editState,
            hasChanges,
            title,
            bookEditViewModel,
            { navController.navigateUp() },
            {
                // Navigating up waits until the book is saved.
                bookEditViewModel.save {
                    // Runs inside the save callback and before navigateUp, so it happens only
                    // after the save has finished.
                    bookDetailViewModel.initByBookType()
                    navController.navigateUp()
                }
            }
        )
    }
}
