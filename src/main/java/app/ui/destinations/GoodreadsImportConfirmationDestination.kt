/*
 * Registers the import confirmation route in a navigation graph with 400 ms fade transitions. It
 * gets the import view model from the given store owner, collects its book list and splits it into
 * four shelves by reading status. Confirming calls syncBooks and then returns to home with the
 * back stack cleared. Going back only pops this screen.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.goodreadsimport.GoodreadsImportConfirmationScreen
import androidx.compose.ui.unit.dp
import app.importer.GoodreadsImportViewModel
import com.dradedex.bookbuddy.model.ReadingStatus
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.addConfirmationDestination(
    navController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner
) {
    composable(
        "goodreads_import_confirmation",
        enterTransition = { fadeIn(animationSpec = tween(400)) },
        exitTransition = { fadeOut(animationSpec = tween(400)) },
    ) {
        // The view model is scoped to the passed owner, not to this back-stack entry. If the
        // import destination gets the same owner, both screens share one instance and see the same
        // books.
        val importViewModel =
            koinViewModel<GoodreadsImportViewModel>(viewModelStoreOwner = viewModelStoreOwner)
        // collectAsState recomposes whenever books changes, for example after removeBook, so all
        // four filtered lists are rebuilt from the current list.
        val books by importViewModel.books.collectAsState()
        val progress by importViewModel.importProgress.collectAsState()

        GoodreadsImportConfirmationScreen(
            contentPadding = 0.dp,
            currentlyReadingBooks = books.filter { it.readingStatus == ReadingStatus.CURRENTLY_READING },
            wantToReadBooks = books.filter { it.readingStatus == ReadingStatus.WANT_TO_READ },
            finishedBooks = books.filter { it.readingStatus == ReadingStatus.FINISHED },
            // Every book that is on none of the three shelves above
            otherBooks = books.filter
                {
                    // Each book lands in exactly one of the four lists, because this condition is
                    // the negation of the three status checks above.
                    it.readingStatus != ReadingStatus.CURRENTLY_READING
                            && it.readingStatus != ReadingStatus.FINISHED
                            && it.readingStatus != ReadingStatus.WANT_TO_READ
                },
            uploadBooks = {
                importViewModel.syncBooks()
                navController.navigate("home") {
                    // Popping up to home inclusively removes the old home entry and the import
                    // screens above it, so back from the new home does not reopen this screen.
                    popUpTo("home") {
                        inclusive = true
                    }
                }
            },
            removeBook = importViewModel::removeBook,
            navigateUp = { navController.popBackStack() },
        )
    }
}

/**
 * Called by the import destination once the books are handed to the view model.
 */
fun NavController.navigateToConfirmation() =
    navigate("goodreads_import_confirmation")
