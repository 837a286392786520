/*
 * Registers a fading "book_detail" screen and a helper that navigates into "book_detail_flow" with
 * the book's id and type as query arguments. The destination gets a BookDetailViewModel from Koin,
 * scoped to the enclosing graph's back stack entry when there is one. It collects the view model's
 * state and routes the screen's callbacks either to navigation calls or to view model actions.
 */
package app.ui.destinations

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import android.net.Uri
import app.core.BookTypeProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import bookdetail.BookDetailViewModel
import app.ui.bookdetail.BookDetailScreen
import com.dradedex.bookbuddy.model.BookType
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import androidx.navigation.compose.composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.addBookDetailDestination(
    navController: NavHostController,
    identifier: String,
    bookType: BookType
) {
    composable(
        route = "book_detail",
        enterTransition = { fadeIn() },
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = { fadeOut() },
    ) { navBackStackEntry ->
        // When nested in a graph, the view model is scoped to the parent graph's entry
        val parentRoute = navBackStackEntry.destination.parent?.route

        // Without a parent route, the view model comes from Koin with no parameters and is scoped
        // to this entry itself.
        val bookDetailViewModel: BookDetailViewModel = parentRoute?.let { route ->
            val parentEntry = remember(navBackStackEntry) { navController.getBackStackEntry(route) }
            // rememberSaveable keeps the argument across recreation, and a missing argument falls
            // back to a default instead of null.
            val savedId = rememberSaveable { parentEntry.arguments?.getString("id") ?: "" }
            val savedBookType = rememberSaveable { parentEntry.arguments?.getString("bookType") ?: "" }
            // Koin uses the parameters only when it first creates the instance for parentEntry;
            // later calls scoped to the same owner get that stored instance. BookTypeProvider
            // takes the type first, then the id.
            koinViewModel<BookDetailViewModel>(
                viewModelStoreOwner = parentEntry,
                parameters = BookTypeProvider(savedBookType, savedId)
            )
        } ?: koinViewModel<BookDetailViewModel>()
        val state by bookDetailViewModel.state.collectAsState()

        BookDetailScreen(
            state = state,
            onNavigateBack = { navController.navigateUp() },
            onNavigateToLogs = { navController.navigate("view_logs") },
            onNavigateToTimer = { navController.navigate("timer") },
            onNavigateToNewLog = { navController.navigate("manual_reading_session") },
            onNavigateToEdit = {navController.navigateToEditBook(bookDetailViewModel.identifier, state.bookType) },
            addBookToShelf = { bookDetailViewModel.updateReadingStatus(it) },
            updateReadingStatus = { bookDetailViewModel.changeReadingStatus(it) },
            readAgain = { bookDetailViewModel.readAgain() },
            refreshBookDetail = { bookDetailViewModel.initByBookType() },
            onRemoveBook = {
                bookDetailViewModel.removeUserBook()
                navController.popBackStack()
            },
        )
    }
}

/**
 * The query keys id and bookType are the argument names read from the parent entry in
 * addBookDetailDestination.
 */
fun NavController.navigateToBookDetail(
    identifier: String,
    bookType: BookType,
    navOptions: NavOptions? = null
) {
    // The id is URL-encoded so characters such as '&', '?' or '/' cannot break the query string.
    // For example, "a&b" becomes "a%26b", and a space becomes "%20".
    navigate(
        "book_detail_flow?id=${Uri.encode(identifier)}&bookType=${bookType.navString}",
        navOptions,
    )
}
