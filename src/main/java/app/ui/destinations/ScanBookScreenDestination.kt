/*
 * Registers the scan-book destination, whose optional boolean isBatchScan argument becomes
 * ScanBookScreen's isAddMode, and provides a helper that navigates to it. The destination collects
 * the view model's state plus three flags (notFound, alreadyAdded, added) and shows a snackbar for
 * each flag that turns true. The Scaffold holds the app bar, the snackbar host and ScanBookScreen,
 * whose callbacks go to the view model or to book detail.
 */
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
import app.core.getBooleanArgument
import app.extensions.FieldRegistry
import app.ui.components.LunaAppBar
import app.core.UiState
import scanbook.ScanBookScreen
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.ReadingStatus
import org.koin.androidx.compose.koinViewModel

/**
 * The query string must match the route pattern registered below; for example, true builds
 * "scan_book?isBatchScan=true".
 */
fun NavHostController.navigateToScanBook(isBatchScan: Boolean) {
	navigate("scan_book?isBatchScan=$isBatchScan")
}

fun NavGraphBuilder.addScanBookScreen(
	navController: NavHostController
) {
	composable(
		route = "scan_book?isBatchScan={isBatchScan}",
		arguments = listOf(
			navArgument("isBatchScan") {
				type = NavType.BoolType
				// If the route is opened without the query parameter, the argument is false.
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
		val isBatchScan = backStackEntry.getBooleanArgument("isBatchScan")
		val uiState = viewModel.state.collectAsState()
		val scanning = viewModel.notFound.collectAsState()
		val alreadyAdded = viewModel.alreadyAdded.collectAsState()
		val added = viewModel.added.collectAsState()
		val snackbarHostState = remember { SnackbarHostState() }
		val batchTitle = stringResource(id = FieldRegistry.batchTitle.resourceId)
		val dialogTitle = stringResource(id = FieldRegistry.dialogTitle.resourceId)
		val searchTitle = stringResource(id = FieldRegistry.searchTitle.resourceId)

		// The effect is keyed on the flag's value, so it restarts on each change. Dismissing first
		// stops the new message from queueing behind an older one. showSnackbar suspends until the
		// snackbar closes, so resetFlags runs only after the message has been shown.
		LaunchedEffect(scanning.value) {
			if (scanning.value) {
				snackbarHostState.currentSnackbarData?.dismiss()
				snackbarHostState.showSnackbar(batchTitle)
				viewModel.resetFlags()
			}
		}

		// Uses the same dismiss, show and reset sequence as the effect above, but with the
		// dialogTitle text.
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
				LunaAppBar(
					title = stringResource(id = FieldRegistry.scanBookTitle.resourceId),
					icon = Icons.AutoMirrored.Filled.ArrowBack,
					navigateUp = { navController.popBackStack() }
				)
			},
			snackbarHost = {
				SnackbarHost(snackbarHostState)
			}) { paddingValues ->
				ScanBookScreen(
					state = uiState.value,
					isAddMode = isBatchScan,
					readingStatusChanged = { viewModel.setSelectedStatus(it) },
					findAndAddBook = { isbn -> viewModel.addBookByIsbn(isbn, uiState.value.selectedStatus) },
					onDelete = { book -> viewModel.removeBook(book) },
					navigateToBookDetail = { isbn -> navController.navigateToBookDetail(isbn, BookType.IsbnBookType(isbn)) },
					modifier = Modifier.padding(paddingValues)
				)
		}
	}
}
