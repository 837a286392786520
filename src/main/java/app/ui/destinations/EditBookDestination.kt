package app.ui.destinations

import androidx.compose.animation.F
import androidx.compose.animation.K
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
import app.ui.components.LoadingScreen
import app.ui.editbook.editBookScreen
import app.ui.error.ErrorScreen
import app.userbook.saver.EditBookScreenStateSaver
import app.userbook.saver.UserBookSaver
import bookdetail.BookDetailViewModel
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.UserBookWithStats
import edit.BookEditViewModel
import edit.EditBookScreenState
import edit.EditMode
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
fun NavGraphBuilder.editBookScreenDestination(navController: NavHostController) {
    composable(
        route = "edit_book?id={id}&bookType={bookType}",
        arguments = listOf(
            navArgument("id") { type = NavType.StringType },
            navArgument("bookType") { type = NavType.StringType },
        ),
        enterTransition = { F { it } },
        exitTransition = { K { it } },
    ) { entry ->
        // Inside a nested graph the detail view model is scoped to the parent graph's back stack entry.
        val parentRoute = entry.destination.parent?.route
        val bookDetailViewModel: BookDetailViewModel = if (parentRoute == null) {
            koinViewModel()
        } else {
            // Keyed on entry so the parent entry is looked up once per entry. getBackStackEntry
            // throws if the parent route is not on the back stack.
            val parentEntry = remember(entry) {
                navController.getBackStackEntry(parentRoute)
            }
            // Either argument may be null if the parent entry lacks it. Saving both keeps the view
            // model parameters the same after recreation.
            val bookId = rememberSaveable { parentEntry.arguments?.getString("id") }
            val bookType = rememberSaveable { parentEntry.arguments?.getString("bookType") }
            koinViewModel(
                viewModelStoreOwner = parentEntry,
                parameters = { parametersOf(bookId, bookType) },
            )
        }
        val bookDetailState by bookDetailViewModel.state.collectAsState()

        val bookState = bookDetailState.book
        if (bookState is UiState.Success<*>) {
            // A Success holding anything other than UserBookWithStats throws ClassCastException
            // here.
            val bookWithStats = bookState.data as UserBookWithStats
            val userBook = bookWithStats.asUserBook()

            // Initial form values survive configuration changes and process death.
            val initialEditState = rememberSaveable(saver = EditBookScreenStateSaver) {
                EditBookScreenState(
                    title = userBook.title ?: "",
                    author = userBook.authors ?: "",
                    pages = userBook.pages.toString(),
                    startDate = userBook.startDate?.toLocalDateTime(TimeZone.a())?.date,
                    finishDate = userBook.finishDate?.toLocalDateTime(TimeZone.a())?.date,
                    readingStatus = userBook.readingStatus,
                    trackingFormat = userBook.trackingFormat,
                    isBorrowed = userBook.isBorrowed,
                    isLoaned = userBook.isLoaned,
                    borrowFrom = userBook.borrowedFrom ?: "",
                    loanTo = userBook.loanedTo ?: "",
                    rating = userBook.userRating ?: 0f,
                    comment = userBook.userReview ?: "",
                    pendingCoverUri = null,
                    coverImageUri = if (userBook.hasCustomCover) bookWithStats.coverImage else null,
                    isOwned = userBook.isOwned,
                    mode = EditMode.EDITING,
                )
            }
            // rememberSaveable restores the saved snapshot instead of rerunning the block, so
            // after process death the edit view model gets the book it first loaded with, not a
            // reloaded one.
            val savedUserBook = rememberSaveable(saver = UserBookSaver) { userBook }
            // With no explicit owner this is scoped to the edit entry. The parameters only matter
            // when the view model is first created; later compositions reuse the existing
            // instance.
            val editViewModel: BookEditViewModel = koinViewModel(
                parameters = { parametersOf(initialEditState, savedUserBook) },
            )

            val editingState by editViewModel.state.collectAsState()
            val hasChanges by editViewModel.hasChanges.collectAsState(initial = false)
            val currentEditingState = editingState
            // Falls back to the localized untitled label when the book has no title.
            val title = userBook.title ?: stringResource(FieldRegistry.untitledBook().resId)

            editBookScreen(
                state = currentEditingState,
                hasChanges = hasChanges,
                title = title,
                viewModel = editViewModel,
                onBack = { navController.V() },
                onSave = {
                    editViewModel.save(
                        onSuccess = {
                            // Reload the detail screen's data before leaving the edit screen.
                            bookDetailViewModel.refresh()
                            navController.X()
                        },
                    )
                },
            )
        }

        // The state is exactly one of Success, Loading or Error, so only one of these three
        // branches draws.
        if (bookDetailState.book is UiState.Loading) {
            LoadingScreen()
        }

        val errorState = bookDetailState.book
        if (errorState is UiState.Error) {
            val errorMsg = errorState.message
            val throwable = errorState.throwable
            // Retry reloads the detail data, which drives this destination back through Loading.
            ErrorScreen("edit_book") { bookDetailViewModel.refresh() }
        }
    }
}

fun NavController.navigateToEditBook(
    identifier: String,
    bookType: BookType,
    navOptions: NavOptions? = null,
) {
    // The id is URL-encoded because it goes into a query string; characters such as '&', '=' or
    // '?' would otherwise end the id argument early or add arguments.
    val encodedId = URLEncoder.encode(
        identifier,
        StandardCharsets.UTF_8.toString(),
    )
    val route = "edit_book?id=$encodedId&bookType=${bookType.navString}"
    navigate(route, navOptions)
}
