/*
 * Registers the "home" destination and picks what it shows from the migration state in
 * HomeViewModel. On first composition, a one-off effect compares the stored app version with 139,
 * saves 139 and decides whether release notes appear, then starts a refresh. Most home callbacks
 * navigate to another route. Batch scanning and Goodreads import open the paywall sheet instead
 * when the boolean composition local is false.
 */
package app.ui.destinations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.MigrationState
import app.core.booleanLocal
import app.core.SettingsRepository
import app.extensions.LunaPlusPaywall
import app.home.HomeViewModel
import app.home.screen.HomeScreen
import app.ui.components.ErrorScreen
import app.ui.components.LunaLoadingScreen
import com.dradedex.bookbuddy.model.BookType
import kotlinx.coroutines.flow.first
import org.koin.androidx.compose.koinViewModel

/**
 * The padding is applied only to the migrated home screen. The preferences back both the version
 * check and the Goodreads prompt flag.
 */
fun NavGraphBuilder.registerHomeScreen(
    navController: NavHostController,
    preferences: SettingsRepository,
    padding: PaddingValues
) {
    composable(
        route = "home",
        enterTransition = { HomeEnterTransition.enterTransition(this) },
        exitTransition = { HomeExitTransition.exitTransition(this) }) {
        val owner = LocalViewModelStoreOwner.current
        // The view model is scoped to the current ViewModelStoreOwner, which inside a NavHost
        // composable is the back-stack entry, so it lives as long as that entry. A missing owner
        // throws IllegalStateException with the message below.
        val homeViewModel: HomeViewModel = koinViewModel(
            viewModelStoreOwner = checkNotNull(owner) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            })
        val homeState by homeViewModel.state.collectAsState()
        // Set by the version check below when this build's release notes haven't been shown.
        var showPromptDialog by remember { mutableStateOf(false) }
        // Set when a user without premium taps a gated action; both paywall callbacks clear it,
        // which removes the sheet from composition.
        var showPaywallSheet by remember { mutableStateOf(false) }

        val isPremiumUser = booleanLocal.current

        // Keyed on Unit, so it runs once each time this entry enters composition, not on every
        // recomposition. first() takes one value from the settings flow and falls back to 0 when
        // nothing was saved.
        LaunchedEffect(Unit) {
            val lastKnownVersion =
                preferences.getIntSetting(
                    "last_known_app_version",
                    0
                ).first()
            // Stores this build's version code when the saved one differs
            if (lastKnownVersion != 139) {
                // For example, a fresh install reads 0, writes 139 and shows the notes; the next
                // launch reads 139 and takes the else branch.
                preferences.setIntSetting(
                    "last_known_app_version",
                    139
                )
                showPromptDialog = true
            } else {
                showPromptDialog = false
            }

            // Runs in the same coroutine after the version check, so the refresh starts only once
            // the setting has been read and written.
            homeViewModel.refreshAll()
        }

        // The paywall is composed alongside whichever migration branch renders below, not in place
        // of it.
        if (showPaywallSheet) {
            LunaPlusPaywall(
                onPurchased = {
                    showPaywallSheet = false
                },
                onDismiss = {
                    showPaywallSheet = false
                },
            )
        }

        // UNKNOWN and NOT_MIGRATED both show the loading screen, and the home UI appears only once
        // the state reaches MIGRATED.
        when (homeState.migrationState) {
            MigrationState.UNKNOWN, MigrationState.NOT_MIGRATED -> {
                LunaLoadingScreen()
            }

            MigrationState.ERROR -> {
                // Retry calls refreshAll directly and does not repeat the version check in the
                // launched effect.
                ErrorScreen(
                    contentDescription = "home",
                    onRetry = {
                        homeViewModel.refreshAll()
                    })
            }

            MigrationState.MIGRATING -> {
                MigrationDialog()
            }

            MigrationState.MIGRATED -> {
                HomeScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding),
                    homeScreenState = homeState,
                    showReleaseNotes = showPromptDialog,
                    dismissReleaseNotesDialog = {
                        showPromptDialog = false
                    },
                    bookClicked = { book ->
                        navController.navigateToBookDetail(book.id, BookType.UserBookType)
                    },
                    onScanBookClick = {
                        navController.navigateToScanBook(false)
                    },
                    onBatchScanClick = {
                        if (isPremiumUser) {
                            // The true flag selects batch mode, while single scanning passes false
                            // and skips the premium check.
                            navController.navigateToScanBook(true)
                        } else {
                            showPaywallSheet = true
                        }
                    },
                    onAddBookManuallyClick = {
                        navController.navigate("add_book_manually")
                    },
                    dismissGoodreadsPrompt = {
                        preferences.setBooleanSetting(
                            "can_show_goodreads_prompt",
                            false
                        )
                        homeViewModel.dismissGoodreadsPrompt()
                    },
                    navigateToGoodreadsImportScreen = {
                        if (isPremiumUser) {
                            // Gated the same way as batch scanning. The dismiss callback above
                            // saves can_show_goodreads_prompt as false before telling the view
                            // model.
                            navController.navigateToGoodreadsImport()
                        } else {
                            showPaywallSheet = true
                        }
                    },
                    navigateToYearlyBooksScreen = {
                        navController.navigate("yearly_goal")
                    },
                )
            }
        }
    }
}
