/*
 * Builds the app's whole navigation tree inside a Scaffold whose bottom bar slides in only when
 * the current route is one of the bottom-nav items. MainNavHost starts at "splash" and registers
 * the nested graphs built by the extension functions below: onboarding, home, book detail, profile
 * and import. Each graph gets the shared controller, plus the Scaffold padding, an
 * Application-based settings repository or a ViewModel store owner where its screens need them.
 * Navigating to a flow route such as "main_flow" opens that graph's start destination.
 */
package ui.navigation

import android.app.Application
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.core.SettingsRepository
import app.ui.components.BottomNav
import app.ui.destinations.addBookDetailDestination
import app.ui.destinations.addBookManuallyDestination
import app.ui.destinations.addConfirmationDestination
import app.ui.destinations.addEditProfileDestination
import app.ui.destinations.addFriendRequestsDestination
import app.ui.destinations.addFriendsDestination
import app.ui.destinations.addImportDestination
import app.ui.destinations.addLogManuallyScreenDestination
import app.ui.destinations.addMyBooksDestination
import app.ui.destinations.addOnboarding1Destination
import app.ui.destinations.addOnboarding2Destination
import app.ui.destinations.addOnboarding3Destination
import app.ui.destinations.addOnboarding4Destination
import app.ui.destinations.addOnboarding5Destination
import app.ui.destinations.addProfileScreen
import app.ui.destinations.addSaveTimedReadingDialog
import app.ui.destinations.addScanBookScreen
import app.ui.destinations.addSettingsDestination
import app.ui.destinations.addSignInScreen
import app.ui.destinations.addSplashScreen
import app.ui.destinations.addTimerScreen
import app.ui.destinations.addToGraph
import app.ui.destinations.addUserDestination
import app.ui.destinations.addUserListScreen
import app.ui.destinations.addUserSearchDestination
import app.ui.destinations.addViewLogsRoute
import app.ui.destinations.registerHomeScreen
import app.ui.destinations.registerMyBooksListScreen
import app.ui.destinations.searchScreenDestination
import app.ui.destinations.yearlyGoalScreenDestination
import com.dradedex.bookbuddy.model.BookType
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import logging.Logger

@Composable
fun MainNavHost(navController: NavHostController) {

    // The application context is used rather than the Activity so the repositories built from it
    // are not tied to one Activity instance; the cast throws if the application context is not an
    // Application.
    val context = LocalContext.current.applicationContext as Application
    val scope = rememberCoroutineScope()
    // Holds the whole back stack entry, not a string, as Compose state, so the bottom bar
    // recomposes whenever the top entry changes.
    val currentRoute by navController.currentBackStackEntryAsState()

    // Log the current screen's route every time the back stack entry changes.
    val currentEntry by navController.currentBackStackEntryAsState()

    // Keyed on the entry, so the effect restarts and logs once per back stack change; a null entry
    // logs "null".
    LaunchedEffect(currentEntry) {
        Logger.log("currentScreen = ${currentEntry?.destination?.route}")
    }


    // The bottom bar shows only when the route string exactly matches an item, so a route with
    // filled-in arguments like "book_detail_flow?id=..." hides it; the slide offsets use the bar's
    // own height (it), moving it fully off-screen.
    Scaffold(
        bottomBar = {
            val bottomNavItems = BottomNavItems.items()
            AnimatedVisibility(
                visible = currentRoute?.destination?.route in bottomNavItems,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                BottomNav(navController = navController)
            }
        },
    ) { innerPadding ->
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)

        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            // NavHost opens on the route "splash", so one of the registrations below must declare
            // exactly that route.
            NavHost(
                navController = navController,
                startDestination = "splash"
            ) {
                // This SettingsRepository is a separate instance from the one addHomeGraph builds,
                // though both use the same application context and composition scope.
                addSplashScreen(
                    navController = navController,
                    preferences = SettingsRepository(context, scope)
                )
                addOnboardingGraph(navController)
                addSignInScreen(navController)
                // The Scaffold's inner padding goes only to graphs whose screens can sit above the
                // bottom bar.
                addHomeGraph(navController, context, scope, innerPadding)
                addBookDetailRoute(navController)
                addProfileGraph(navController, innerPadding)
                // The owner is the one current at the Scaffold content, not a back stack entry, so
                // anything scoped to it outlives the individual import screens.
                addGoodreadsImportGraph(navController, viewModelStoreOwner)
            }
        }
    }
}

fun NavGraphBuilder.addProfileGraph(navController: NavHostController, padding: PaddingValues) {
    navigation(startDestination = "profile", route = "profile_flow") {
        addProfileScreen(navController, padding)
        addEditProfileDestination(navController)
    }
}

fun NavGraphBuilder.addHomeGraph(
    navController: NavHostController,
    context: Application,
    coroutineScope: CoroutineScope,
    padding: PaddingValues
) {
    // Built once per builder run and handed to both the home and settings registrations, so they
    // share one instance.
    val settingsRepository = SettingsRepository(context, coroutineScope)
    navigation(startDestination = "home", route = "main_flow") {
        registerHomeScreen(navController, settingsRepository, padding)
        searchScreenDestination(navController, padding)
        addFriendsDestination(navController, padding)
        addMyBooksDestination(navController, padding)
        registerMyBooksListScreen(navController)
        addScanBookScreen(navController)
        addSettingsDestination(navController, settingsRepository)
        addUserSearchDestination(navController)
        addUserDestination(navController)
        addUserListScreen(navController)
        addFriendRequestsDestination(navController)
        yearlyGoalScreenDestination(navController)
    }
}

fun NavGraphBuilder.addOnboardingGraph(
    navController: NavHostController,
) {
    navigation(startDestination = "onboarding_1", route = "onboarding_flow") {
        addOnboarding1Destination(navController)
        addOnboarding2Destination(navController)
        addOnboarding3Destination(navController)
        addOnboarding4Destination(navController)
        addOnboarding5Destination(navController)
    }
}

fun NavGraphBuilder.addBookDetailRoute(navController: NavHostController) {
    navigation(
        startDestination = "book_detail",
        route = "book_detail_flow?id={id}&bookType={bookType}",
        arguments = listOf(
            navArgument("id") { type = NavType.StringType },
            navArgument("bookType") { type = NavType.StringType }
        )
    ) {
        // The id comes from whatever entry is current when this builder runs, not from the entry
        // opened for this route; with no current entry it becomes "".
        val bookId = navController.currentBackStackEntry?.arguments?.getString("id") ?: ""
        // Reverses URL encoding of the id, e.g. "a%2Fb+c" becomes "a/b c"; an empty id stays
        // empty.
        val decodedId = URLDecoder.decode(bookId, Charsets.UTF_8.toString())

        // Decode bookType from the nav argument
        val typeString = navController.currentBackStackEntry?.arguments
            ?.getString("bookType") ?: BookType.UserBookType.navString

        // With no bookType argument, the UserBookType nav string is parsed instead, so the detail
        // screen always receives a BookType built from a string.
        val type = BookType.fromNavString(typeString)

        // Register the screens of the book detail graph
        addBookDetailDestination(navController, decodedId, type)
        // The timer, logging and log-viewing screens live in this graph, so popping the whole
        // "book_detail_flow" removes them along with the detail screen.
        addTimerScreen(navController)
        addSaveTimedReadingDialog(navController)
        addLogManuallyScreenDestination(navController)
        addToGraph(navController)
        addViewLogsRoute(navController)
        addBookManuallyDestination(navController)
    }
}

fun NavGraphBuilder.addGoodreadsImportGraph(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner
) {
    // Both import screens sit under "goodreads_import_flow", which opens at "goodreads_import".
    navigation(
        startDestination = "goodreads_import",
        route = "goodreads_import_flow"
    ) {
        // Both screens receive the same owner object, so a ViewModel obtained from it with the
        // same key is one shared instance across the two steps.
        addImportDestination(navController, viewModelStoreOwner)
        addConfirmationDestination(navController, viewModelStoreOwner)
    }
}
