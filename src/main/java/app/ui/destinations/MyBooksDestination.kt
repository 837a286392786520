/*
 * Registers the "my_books" route on a navigation graph, fading it in and out over 400 ms, and
 * connects its screen to a view model supplied by Koin. The screen draws the view model's state,
 * and user actions flow back out of it. Tapping a book opens its detail as a user book, a menu
 * item opens the list for the chosen status, and reload asks the view model to load the books
 * again.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.mybooks.MyBooksViewModel
import com.dradedex.bookbuddy.model.BookType
import mybooks.MyBooksScreen
import org.koin.androidx.compose.koinViewModel

/**
 * My Books destination
 */
fun NavGraphBuilder.addMyBooksDestination(
    navController: NavHostController,
    padding: PaddingValues
) {
    composable(
        "my_books",
        arguments = listOf(),
        deepLinks = listOf(),
        enterTransition = {
            fadeIn(animationSpec = tween(400))
        },
        exitTransition = {
            fadeOut(animationSpec = tween(400))
        }
    ) {
        val myBooksViewModel: MyBooksViewModel = koinViewModel()
        // Recomposes the screen each time the view model's state flow emits a new value.
        val viewState by myBooksViewModel.state.collectAsState()
        // This is nullable because the composition may have no ViewModelStoreOwner; in that case
        // the safe call skips the clear step when a book is tapped.
        val viewModelStore = LocalViewModelStoreOwner.current?.viewModelStore
        MyBooksScreen(
            viewState = viewState,
            onBookClicked = { book ->
                // Clear the current entry's view models before opening the book
                viewModelStore?.clear()
                navController.navigateToBookDetail(book.id, BookType.UserBookType)
            },
            onMyBooksMenuItemClicked = { status ->
                navController.navigateToMyBooksList(status)
                Unit
            },
            onReloadBooksClicked = {
                myBooksViewModel.loadBooks()
                Unit
            },
            modifier = Modifier.padding(padding)
        )
    }
}
