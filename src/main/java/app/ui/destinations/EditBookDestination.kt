/*
 * Registers the edit-book screen in the navigation graph and provides the call that opens it. The
 * composable first gets the book detail view model and collects its state; only when that state is
 * a success does it build the editor. From the loaded book it derives the starting form values and
 * a saved copy of the book, and passes both to the edit view model. Saving goes through the edit
 * view model; on success the detail model reloads and the screen pops off the back stack. Loading
 * and error states show their own screens, and the error screen retries the detail load.
 */
package app.ui.destinations

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.core.UiState
import app.extensions.FieldRegistry
import app.ui.components.LunaLoadingScreen
import app.ui.editbook.EditBookScreen
import app.ui.components.ErrorScreen
import app.userbook.saver.EditBookScreenStateSaver
import app.userbook.saver.userBookSaver
import app.core.BookTypeProvider
import bookdetail.BookDetailViewModel
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.UserBookWithStats
import edit.EditBookViewModel
import edit.EditBookScreenState
import edit.SaveState
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Edit book destination. Wires the book detail view model and the edit view model
 * into the editBookScreen composable.
 */
fun NavGraphBuilder.addToGraph(navController: NavHostController) {
    // The route takes id and bookType as string query parameters, in the same shape as the route
    // built by navigateToEditBook.
    composable(
        route = "edit_book?id={id}&bookType={bookType}",
        arguments = listOf(
            navArgument("id") { type = NavType.StringType },
            navArgument("bookType") { type = NavType.StringType },
        ),
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } },
    ) { entry ->
        // Inside a nested graph the detail view model is scoped to the parent graph's back stack entry.
        val parentRoute = entry.destination.parent?.route
        val bookDetailViewModel: BookDetailViewModel = if (parentRoute == null) {
            // With no parent route, the model is scoped to this entry and gets no BookTypeProvider
            // parameters.
            koinViewModel()
        } else {
            val parentEntry = remember(entry) {
                navController.getBackStackEntry(parentRoute)
            }
            // Both arguments are read from the parent entry, not this one, and a missing value
            // becomes an empty string.
            val bookId = rememberSaveable { parentEntry.arguments?.getString("id") ?: "" }
            val bookType = rememberSaveable { parentEntry.arguments?.getString("bookType") ?: "" }
            // Using the parent entry as the store owner shares one model instance with other
            // destinations under that parent. An empty bookType falls back to the user-book nav
            // string.
            koinViewModel(
                viewModelStoreOwner = parentEntry,
                parameters = BookTypeProvider(bookType.ifEmpty { BookType.UserBookType.navString }, bookId),
            )
        }
        val bookDetailState by bookDetailViewModel.state.collectAsState()

        val bookState = bookDetailState.uiState
        if (bookState is UiState.Success) {
            val bookWithStats = bookState.data
            val userBook = bookWithStats.asUserBook()

            // Initial form values survive configuration changes and process death.
            val initialEditState = rememberSaveable(saver = EditBookScreenStateSaver) {
                // rememberSaveable has no keys here, so the form is built only once. A later
                // reload of the detail state does not reset the user's edits. Dates are converted
                // to local dates in the system time zone, and pages 320 becomes the text "320".
                EditBookScreenState(
                    title = userBook.title ?: "",
                    authors = userBook.authors ?: "",
                    pageCountText = userBook.pages.toString(),
                    startDate = userBook.startDate?.toLocalDateTime(TimeZone.currentSystemDefault())?.date,
                    finishDate = userBook.finishDate?.toLocalDateTime(TimeZone.currentSystemDefault())?.date,
                    readingStatus = userBook.readingStatus,
                    trackingFormat = userBook.trackingFormat,
                    isBorrowed = userBook.isBorrowed,
                    isLoaned = userBook.isLoaned,
                    borrowedFromText = userBook.borrowedFrom ?: "",
                    loanedToText = userBook.loanedTo ?: "",
                    userRating = userBook.userRating ?: 0f,
                    userReview = userBook.userReview ?: "",
                    localImageBitmap = null,
                    customImageUri = if (userBook.hasCustomCover) bookWithStats.coverImage else null,
                    isOwned = userBook.isOwned,
                    saveState = SaveState.EDITING,
                )
            }
            // Like the form state, this copy of the book is created once. It is handed to the edit
            // view model as its second parameter.
            val savedUserBook = rememberSaveable(saver = userBookSaver) { userBook }
            // The parameters lambda is used only when the model is first created in this entry's
            // store. Later recompositions reuse the existing model.
            val editViewModel: EditBookViewModel = koinViewModel(
                parameters = { parametersOf(initialEditState, savedUserBook) },
            )

            val editingState by editViewModel.state.collectAsState()
            val hasChanges by editViewModel.hasChanges.collectAsState(initial = false)
            val currentEditingState = editingState
            // A null title falls back to the localized untitled-book string.
            val title = userBook.title ?: stringResource(FieldRegistry.untitledBook.resourceId)

            EditBookScreen(
                state = currentEditingState,
                isLoading = hasChanges,
                initialTitle = title,
                eventHandler = editViewModel,
                navigateUp = { navController.navigateUp() },
                onSave = {
                    editViewModel.save(
                        onSuccess = {
                            // Reload the detail screen's data before leaving the edit screen.
                            bookDetailViewModel.initByBookType()
                            navController.popBackStack()
                        },
                    )
                },
            )
        }

        if (bookDetailState.uiState is UiState.Loading) {
            // While the detail state is loading, the loading screen is shown in place of the
            // editor.
            LunaLoadingScreen()
        }

        val errorState = bookDetailState.uiState
        if (errorState is UiState.Error) {
            val errorMsg = errorState.message
            val throwable = errorState.throwable
            // The retry calls initByBookType, the same reload that runs after a successful save.
            ErrorScreen("edit_book") { bookDetailViewModel.initByBookType() }
        }
    }
}

fun NavController.navigateToEditBook(
    identifier: String,
    bookType: BookType,
    navOptions: NavOptions? = null,
) {
    // The identifier is URL-encoded so characters such as & or ? cannot break the query string;
    // for example, "a&b" becomes "a%26b". The bookType nav string is inserted without encoding.
    val encodedId = URLEncoder.encode(
        identifier,
        StandardCharsets.UTF_8.toString(),
    )
    val route = "edit_book?id=$encodedId&bookType=${bookType.navString}"
    navigate(route, navOptions)
}
