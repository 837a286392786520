package app.ui.destinations

import addbook.ScanBookViewModel
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.core.NavArguments
import app.extensions.FieldRegistry
import app.ui.components.LunaAppBar
import talvaza.ScanBookScreen
import com.dradedex.bookbuddy.model.BookType
import org.koin.androidx.compose.koinViewModel

/**
 * Must match the route template below; the value is written into the query as "true" or "false".
 */
fun NavHostController.navigateToScanBook(isBatchScan: Boolean) {
	navigate("scan_book?isBatchScan=$isBatchScan")
}

fun NavGraphBuilder.scanBookScreenDestination(
	navController: NavHostController
) {
	composable(
		route = "scan_book?isBatchScan={isBatchScan}",
		arguments = listOf(
			navArgument("isBatchScan") {
				type = NavType.BoolType
				// A plain "scan_book" route, with no query, opens single-book mode.
				defaultValue = false
			}
		),
		enterTransition = {
			fadeIn(animationSpec = tween(400))
		},
		exitTransition = {
			fadeOut(animationSpec = tween(400))
		}
	) { backStackEntry ->
		val viewModel = koinViewModel<ScanBookViewModel>()
		val isBatchScan = NavArguments.getBooleanArgument(backStackEntry, "isBatchScan")
		val uiState = viewModel.state.collectAsState()
		val scanning = viewModel.scanning.collectAsState()
		val alreadyAdded = viewModel.alreadyAdded.collectAsState()
		val added = viewModel.added.collectAsState()
		val snackbarHostState = remember { SnackbarHostState() }
		// stringResource can only be called during composition, so the texts are resolved here for
		// the effects to use.
		val batchTitle = stringResource(id = FieldRegistry.batchTitle().resId())
		val dialogTitle = stringResource(id = FieldRegistry.dialogTitle().resId())
		val searchTitle = stringResource(id = FieldRegistry.searchTitle().resId())

		// The effect restarts only when the flag's value changes, so it runs once each time the
		// flag becomes true.
		LaunchedEffect(scanning.value) {
			if (scanning.value) {
				// Dismissing first makes the new message replace the visible one rather than wait
				// behind it.
				snackbarHostState.currentSnackbarData?.dismiss()
				snackbarHostState.showSnackbar(batchTitle)
				// Runs after showSnackbar returns. Clearing the flags lets the next event change
				// the key again and show its message.
				viewModel.resetFlags()
			}
		}

		LaunchedEffect(alreadyAdded.value) {
			if (alreadyAdded.value) {
				snackbarHostState.currentSnackbarData?.dismiss()
				snackbarHostState.showSnackbar(dialogTitle)
				viewModel.resetFlags()
			}
		}

		LaunchedEffect(added.value) {
			if (added.value) {
				snackbarHostState.currentSnackbarData?.dismiss()
				snackbarHostState.showSnackbar(searchTitle)
				viewModel.resetFlags()
			}
		}

		Scaffold(
			topBar = {
				LunaAppBar.AppBar(
					title = stringResource(id = FieldRegistry.scanBookTitle().resId()),
					icon = Icons.AutoMirrored.Filled.ArrowBack,
					onIconClick = { navController.popBackStack() }
				)
			},
			snackbarHost = {
				SnackbarHost(snackbarHostState)
			}) { paddingValues ->
				ScanBookScreen(
					uiState = uiState.value,
					isBatchScan = isBatchScan,
					onStatusSelected = viewModel::setSelectedStatus,
					onBookSelected = { isbn -> viewModel.addBookByIsbn(isbn, uiState.value.selectedStatus) },
					removeBook = { book -> viewModel.removeBook(book) },
					navigateToBook = { isbn -> navigateToBookDetail(navController, isbn, BookType.IsbnBookType(isbn)) },
					modifier = Modifier.padding(paddingValues)
				)
		}
	}
}
