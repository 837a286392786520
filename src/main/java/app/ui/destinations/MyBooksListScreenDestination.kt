/*
 * Registers the my-books list destination, whose route carries a reading status by enum name, and
 * provides the matching navigate helper. The screen parses the argument back to ReadingStatus and
 * passes it to Koin when it creates BookStatusViewModel. The status also picks the page title, and
 * only FINISHED turns on the year subtitle.
 */
package app.ui.destinations

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.core.getStringArgument
import app.extensions.FieldRegistry
import app.mybooks.BookStatusViewModel
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.ReadingStatus
import mybooks.MyBooksListScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.registerMyBooksListScreen(navController: NavHostController) {
    composable(
        route = "my_books_list?readingStatus={readingStatus}",
        arguments = listOf(navArgument("readingStatus") {
            ReadingStatusArgument.configureReadingStatusArgument(this)
        }),
        enterTransition = { MyBooksEnterTransition.enterTransition(this) },
        exitTransition = { MyBooksExitTransition.exitTransition(this) }
    ) { backStackEntry ->
        val readingStatusStr by rememberSaveable {
            // rememberSaveable keeps the first value read, so it survives recomposition and
            // configuration changes without reading the argument again.
            mutableStateOf(backStackEntry.getStringArgument("readingStatus"))
        }

        // valueOf throws IllegalArgumentException unless the string exactly matches a constant
        // name. That is why routes are built from readingStatus.name.
        val readingStatus = ReadingStatus.valueOf(readingStatusStr)
        val owner = LocalViewModelStoreOwner.current
        val vm: BookStatusViewModel =
            koinViewModel(
                viewModelStoreOwner = checkNotNull(owner) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
            ) {
                // The parsed status reaches the view model through Koin parameters, which are used
                // when the instance is first created for this store owner.
                parametersOf(readingStatus)
            }
        val booksState by vm.state.collectAsState()
        MyBooksListScreen(
            booksState,
            onBookTap = { id ->
                navController.navigateToBookDetail(id, BookType.UserBookType)
            },
            pageTitle = when (readingStatus) {
                // Because this when is an expression over the enum with no else branch, it must
                // cover all five statuses. Each maps to a FieldRegistry string resource.
                ReadingStatus.CURRENTLY_READING -> stringResource(FieldRegistry.currentlyReading.resourceId)
                ReadingStatus.FINISHED -> stringResource(FieldRegistry.finished.resourceId)
                ReadingStatus.WANT_TO_READ -> stringResource(FieldRegistry.wantToRead.resourceId)
                ReadingStatus.NONE -> stringResource(FieldRegistry.none.resourceId)
                ReadingStatus.QUIT -> stringResource(FieldRegistry.quit.resourceId)
            },
            showYearSubtitle = readingStatus == ReadingStatus.FINISHED,
            backButtonTapped = { navController.navigateUp() }
        )
    }
}

fun NavHostController.navigateToMyBooksList(
    readingStatus: ReadingStatus,
    navOptions: NavOptions? = null
) {
    // For example, FINISHED navigates to my_books_list?readingStatus=FINISHED.
    this.navigate("my_books_list?readingStatus=${readingStatus.name}", navOptions)
}
