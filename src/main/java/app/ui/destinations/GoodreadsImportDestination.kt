/*
 * Registers the Goodreads import route with 400 ms fades. The screen receives a back callback that
 * pops the stack and a trailing completion lambda. The lambda passes each item's fields to the
 * import view model and then opens the confirmation route.
 */
package app.ui.destinations

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.goodreadsimport.GoodreadsImportScreen
import app.importer.GoodreadsImportViewModel
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.addImportDestination(
    navController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner
) {
    composable(
        "goodreads_import",
        enterTransition = { fadeIn(animationSpec = tween(400)) },
        exitTransition = { fadeOut(animationSpec = tween(400)) },
    ) {
        // Uses the same owner-scoped lookup as the confirmation destination, so the imported books
        // are visible there.
        val importViewModel =
            koinViewModel<GoodreadsImportViewModel>(viewModelStoreOwner = viewModelStoreOwner)

        GoodreadsImportScreen(
            navController::popBackStack
        ) {
            // The books are handed over before navigating, because the confirmation screen reads
            // them from the shared view model.
            importViewModel.importBooks(it.map { book -> book.fields })
            navController.navigateToConfirmation()
        }
    }
}

fun NavController.navigateToGoodreadsImport() =
    navigate("goodreads_import_flow")
