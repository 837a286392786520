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
import app.core.LocalIsPremiumUser
import app.core.SettingsRepository
import app.extensions.PlusPaywall
import app.home.HomeViewModel
import app.home.screen.showHomeScreen
import app.ui.components.ErrorScreen
import app.ui.components.LoadingScreen
import com.dradedex.bookbuddy.model.BookType
import kotlinx.coroutines.flow.first
import org.koin.androidx.compose.koinViewModel

/**
 * Registers the "home" route; the home content appears only once homeState reports MIGRATED.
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
        // checkNotNull throws IllegalStateException when no owner is present, so the view model is
        // never built without a store.
        val homeViewModel: HomeViewModel = koinViewModel(
            viewModelStoreOwner = checkNotNull(owner) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            })
        val homeState by homeViewModel.state.collectAsState()
        // Starts false and is only ever set false here, including by the version check below.
        var showPromptDialog by remember { mutableStateOf(false) }
        var showPaywallSheet by remember { mutableStateOf(false) }

        val isPremiumUser = LocalIsPremiumUser.current

        // Keyed on Unit, so this runs once each time the destination enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            // first() reads one value. An unset key yields 0, which differs from 139, so a fresh
            // install writes 139.
            val lastKnownVersion =
                preferences.getIntSetting(
                    "last_known_app_version",
                    0
                ).first()
            // Stores this build's version code when the saved one differs
            if (lastKnownVersion != 139) {
                preferences.setIntSetting(
                    "last_known_app_version",
                    139
                )
            } else {
                showPromptDialog = false
            }

            // Runs after the version check has finished reading and writing.
            homeViewModel.refreshAll()
        }

        // Shown above whichever migration branch is active; both purchase callbacks only close the
        // sheet.
        if (showPaywallSheet) {
            PlusPaywall(
                onMonthlyClick = {
                    showPaywallSheet = false
                },
                onAnnualClick = {
                    showPaywallSheet = false
                },
            )
        }

        when (homeState.migrationState) {
            // Both states show a spinner until migration resolves.
            MigrationState.UNKNOWN, MigrationState.NOT_MIGRATED -> {
                LoadingScreen()
            }

            MigrationState.ERROR -> {
                // Retry reruns refreshAll, the same call made on first entry.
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
                // Dismissing the Goodreads prompt both stores the flag in preferences and tells
                // the view model, so it hides without a reload.
                showHomeScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding),
                    state = homeState,
                    showPromptDialog = showPromptDialog,
                    onDismissPromptDialog = {
                        showPromptDialog = false
                    },
                    onBookTap = { book ->
                        navigateToBookDetail(navController, book.id, BookType.UserBookType)
                    },
                    onScanTap = {
                        navigateToScanBook(navController, false)
                    },
                    onScanLongPress = {
                        if (isPremiumUser) {
                            // Long-press opens the scanner with true only for premium users.
                            navigateToScanBook(navController, true)
                        } else {
                            // Non-premium users get the paywall sheet instead.
                            showPaywallSheet = true
                        }
                    },
                    onManualAddTap = {
                        navController.navigate("add_book_manually")
                    },
                    onDismissGoodreadsPrompt = {
                        preferences.setBooleanSetting(
                            "can_show_goodreads_prompt",
                            false
                        )
                        homeViewModel.dismissGoodreadsPrompt()
                    },
                    onIxroNixTap = {
                        if (isPremiumUser) {
                            // Import is premium-only; others see the same paywall sheet.
                            navigateToImport(
                                navController
                            )
                        } else {
                            showPaywallSheet = true
                        }
                    },
                    onIxriRiaTap = {
                        navController.navigate("yearly_goal")
                    },
                )
            }
        }
    }
}
