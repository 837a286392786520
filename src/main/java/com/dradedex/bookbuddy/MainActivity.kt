/*
 * Hosts the app in one activity: it counts launches, passes auth deep links to the Supabase client
 * and shows the Compose navigation graph. Each session status from screenTracker's auth runs
 * handleAuthState. An authenticated session fetches the FCM token, then logIn sets up RevenueCat
 * for that user, then the token is written to the user's row. RevenueCat callbacks fill the two
 * MutableStateFlows, which the composition collects and provides through booleanLocal and
 * stringLocal. Each route change is logged as a Firebase screen-view event.
 */
package com.dradedex.bookbuddy

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import app.core.SettingsRepository
import app.core.booleanLocal
import app.core.stringLocal
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.handleDeeplinks
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.navigation.MainNavHost
import org.koin.android.ext.android.inject
import timber.log.Timber
import theme.AppTheme

/**
 * The activity is its own RevenueCat updated-customer-info listener, registered in logIn, so
 * pushed updates arrive in onReceived at the end of the class.
 */
class MainActivity :
    AppCompatActivity(),
    UpdatedCustomerInfoListener {
    /**
     * The same Supabase client serves auth status, deep links and the postgrest write of the FCM
     * token.
     */
    private val screenTracker: SupabaseClient by inject()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * This is true only while the entitlement looked up in the callbacks is active; a missing
     * entitlement maps to false.
     */
    val subscriptionActive = MutableStateFlow(false)
    /**
     * This keeps only the first purchased product id, or null when there are none.
     */
    val purchasedProductIds = MutableStateFlow<String?>(null)

    private suspend fun logIn(userId: String) {
        // This is a Koin lazy delegate, resolved on first access inside this call.
        val settingsRepository: SettingsRepository by inject()

        // Purchases must be configured before Purchases.sharedInstance is used below, and each
        // authenticated status runs this again with the current user id.
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY_PLACEHOLDER")
                .appUserID(userId)
                .build(),
        )
        Purchases.sharedInstance.logIn(userId)
        // One-time sync of existing purchases into RevenueCat
        if (!settingsRepository.getBoolSetting("has_migrated_rc", false).first()) {
            Purchases.sharedInstance.syncPurchases(
                object : SyncPurchasesCallback {
                    override fun onError(error: PurchasesError) {
                        // ignore this error
                    }

                    override fun onSuccess(customerInfo: CustomerInfo) {
                        Timber.d(customerInfo.toString())
                        settingsRepository.setBooleanSetting("has_migrated_rc", true)
                        // The entitlement lookup gives null when the key is absent, and the elvis
                        // turns that into false.
                        subscriptionActive.value =
                            customerInfo.entitlements["Luna Plus"]?.isActive ?: false
                        // For an empty set of purchased ids, firstOrNull gives null.
                        purchasedProductIds.value = customerInfo.allPurchasedProductIds.firstOrNull()
                    }
                },
            )
        }
        // Once this listener is set, later customer-info changes reach onReceived without another
        // fetch.
        Purchases.sharedInstance.updatedCustomerInfoListener = this
        Purchases.sharedInstance.getCustomerInfo(
            object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    // On error the flows keep their previous values and only a toast is shown.
                    Toast
                        .makeText(
                            this@MainActivity,
                            "An error occurred trying to determine your subscription status",
                            Toast.LENGTH_SHORT,
                        ).show()
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    subscriptionActive.value = customerInfo.entitlements["Luna Plus"]?.isActive ?: false
                    purchasedProductIds.value = customerInfo.allPurchasedProductIds.firstOrNull()
                }
            },
        )
    }

    /**
     * Called from a LaunchedEffect keyed on the status, so a new status cancels a run that is
     * still suspended, for example while waiting for the token.
     */
    private suspend fun handleAuthState(
        authState: SessionStatus,
        navController: NavHostController,
    ) {
        when (authState) {
            is SessionStatus.Authenticated -> {
                // Suspends until the token task completes; a failed task resumes with null and no
                // token is written.
                val token =
                    suspendCancellableCoroutine<String?> { continuation ->
                        FirebaseMessaging
                            .getInstance()
                            .token
                            .addOnCompleteListener { task ->
                                if (!task.isSuccessful) {
                                    Timber.e(task.exception, "Fetching FCM registration token failed")
                                    continuation.resume(null, null)
                                    return@addOnCompleteListener
                                }
                                val result = task.result
                                Timber.d("FCM token: $result")
                                continuation.resume(checkNotNull(result) { "FCM token was null" }, null)
                            }
                    }
                // With no user on the session, neither logIn nor the token write happens.
                val userId = authState.session.user?.id ?: return
                logIn(userId)
                // A failed update is only logged, so the LaunchedEffect coroutine keeps running.
                try {
                    // This writes fcm_token on the users row whose id equals the session user id,
                    // and is skipped when the token fetch failed.
                    if (token != null) screenTracker.from("users").update({
                        set("fcm_token", token)
                    }) {
                        filter {
                            eq("id", userId)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, e.message.toString())
                }
            }
            is SessionStatus.NotAuthenticated -> {
                // At the start the splash screen routes (onboarding or sign_in), and the graph may
                // not be set yet; after that a sign-out goes to sign_in.
                if (navController.currentBackStackEntry?.destination?.route in listOf(null, "splash")) return
                // With inclusive popUpTo, an existing sign_in entry and everything above it are
                // popped before a fresh one is pushed, so repeated sign-outs leave a single
                // sign_in.
                navController.navigate("sign_in") {
                    popUpTo("sign_in") {
                        inclusive = true
                    }
                }
            }
            is SessionStatus.RefreshFailure -> {
                // A refresh failure only shows a toast; the route stays as it is.
                Toast
                    .makeText(
                        this,
                        "Network error: please check your internet connection and try again",
                        Toast.LENGTH_SHORT,
                    ).show()
            }
            else -> Unit
        }
    }

    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before setContent, so trackScreen never reads it uninitialized.
        firebaseAnalytics =
            com.google.firebase.analytics.FirebaseAnalytics
                .getInstance(this)
        val settingsRepository: SettingsRepository by inject()
        val coroutineScope: CoroutineScope by inject()
        // Read, then write back plus one. On the first launch the stored 0 becomes 1.
        // A recreated activity (after a rotation, say) is not a new launch.
        if (savedInstanceState == null) {
            coroutineScope.launch {
                val openCount = settingsRepository.getIntSetting("app_open_count", 0).first()
                settingsRepository.setIntSetting(
                    "app_open_count",
                    openCount + 1,
                )
            }
        }
        // The launching intent is handled here; intents arriving later reach the listener on the
        // next line.
        screenTracker.handleDeeplinks(intent)
        // A new intent goes both to this auth handler and to the navController listener added in
        // the DisposableEffect below.
        addOnNewIntentListener { screenTracker.handleDeeplinks(it) }
        FirebaseApp.initializeApp(this.applicationContext)
        Purchases.logLevel = LogLevel.DEBUG
        setContent {
            val subscriptionStateValue by subscriptionActive.collectAsState()
            val purchaseProductIdsValue by purchasedProductIds.collectAsState()
            val bottomSheetNavigator = rememberBottomSheetNavigator()
            val navController = rememberNavController(bottomSheetNavigator)
            // This registration lets bottom-sheet destinations declared in MainNavHost be shown.
            navController.navigatorProvider.addNavigator(bottomSheetNavigator)
            val currentBackStackEntry by navController.currentBackStackEntryAsState()

            // Keyed on the back stack entry, this reruns on every navigation, and a null entry or
            // route logs nothing.
            LaunchedEffect(currentBackStackEntry) {
                currentBackStackEntry
                    ?.destination
                    ?.route
                    ?.let(::trackScreen)
            }
            // The collected session status feeds the LaunchedEffect below, so every change reaches
            // handleAuthState.
            val authState by screenTracker.auth.sessionStatus.collectAsState()
            LaunchedEffect(authState) {
                handleAuthState(authState, navController)
            }
            // The listener is removed when this navController leaves the composition, so a
            // discarded controller no longer receives intents.
            DisposableEffect(navController) {
                val listener = Consumer<Intent> { navController.handleDeepLink(it) }
                addOnNewIntentListener(listener)
                onDispose { removeOnNewIntentListener(listener) }
            }
            // Subscription state reaches descendants through these locals and recomposes them when
            // either flow changes.
            CompositionLocalProvider(
                booleanLocal provides subscriptionStateValue,
                stringLocal provides purchaseProductIdsValue,
            ) {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        MainNavHost(navController = navController)
                    }
                }
            }
        }
    }

    /**
     * The route string is sent as both the screen name and the screen class.
     */
    private fun trackScreen(screenName: String) {
        val bundle =
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
            }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Pushed updates use the same mapping as the fetch and sync callbacks in logIn.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        subscriptionActive.value = customerInfo.entitlements["Luna Plus"]?.isActive ?: false
        purchasedProductIds.value = customerInfo.allPurchasedProductIds.firstOrNull()
    }
}
