/*
 * Renders the settings screen and connects each SettingsScreen callback to the settings
 * repository, the view model, navigation or an Android intent. Two pieces of local state drive the
 * UI: a mirror of the stored reading-list privacy flag and the paywall's visibility. Two
 * LaunchedEffect(Unit) coroutines start once when the screen enters composition and are cancelled
 * when it leaves. One keeps the privacy mirror in sync with the repository flow. The other turns
 * each export result from the view model into a toast.
 */
package app.ui.destinations

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core.booleanLocal
import app.core.stringLocal
import app.core.SettingsRepository
import app.extensions.FieldRegistry
import app.extensions.LunaPlusPaywall
import app.ui.settings.SettingsScreen
import app.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.stateIn
import org.koin.androidx.compose.koinViewModel

/**
 * Settings screen composable implementation.
 */
internal object SettingsScreenComposable {
    @Composable
    fun content(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        navController: NavController,
        preferences: SettingsRepository
    ) {
        // Stays true only until the repository flow emits its first value. After that it always
        // holds the stored setting.
        val isReadingListsPrivate = remember { mutableStateOf(true) }
        val useSandboxBilling = booleanLocal.current
        val subscriptionSku = stringLocal.current
        val context = LocalContext.current
        val showPaywall = remember { mutableStateOf(false) }
        // Both strings are resolved here during composition because stringResource is composable
        // and cannot be called inside the collect lambdas below.
        val successMessage = stringResource(FieldRegistry.successMessage.resourceId)
        val unsupportedMessage = stringResource(FieldRegistry.unsupportedMessage.resourceId)
        val viewModel: SettingsViewModel = koinViewModel()

        // stateIn(this) ties the shared flow to this effect's coroutine, so collection ends when
        // the screen leaves composition.
        LaunchedEffect(Unit) {
            preferences.getBoolSetting("reading_lists_private", defaultValue = false)
                .stateIn(this)
                .collect { isReadingListsPrivate.value = it }
        }

        LaunchedEffect(Unit) {
            // Each emitted Boolean shows one long toast: true picks the success message and false
            // picks the unsupported message.
            viewModel.exportResults().collect { supported ->
                if (supported) {
                    Toast.makeText(
                        context,
                        successMessage,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        unsupportedMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // The paywall stays composed while the flag is true. Both dismissal and purchase only hide
        // it and trigger no other action here.
        if (showPaywall.value) {
            LunaPlusPaywall(
                onDismiss = { showPaywall.value = false },
                onPurchased = { showPaywall.value = false }
            )
        }

        // The privacy toggle writes the negation of the mirrored value, so a mirror of false
        // stores true. The displayed switch changes only after the repository flow emits the new
        // value back into the mirror.
        SettingsScreen(
            readingListsPrivate = isReadingListsPrivate.value,
            onChangeReadingListsPrivate = {
                preferences.setBooleanSetting("reading_lists_private", !isReadingListsPrivate.value)
            },
            navigateUp = { navController.popBackStack() },
            onClickManageLunaPlus = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=$subscriptionSku&package=com.example.app")
                    )
                )
            },
            // Gated features open the paywall when the flag is off
            onClickImportFromGoodreads = {
                if (useSandboxBilling) {
                    navController.navigateToGoodreadsImport()
                } else {
                    // Setting the flag makes the next recomposition render the paywall block
                    // above.
                    showPaywall.value = true
                }
            },
            onClickExportData = { viewModel.exportToCsv() },
            onClickSignOut = { viewModel.signOut() },
            onClickDeleteAccount = { viewModel.deleteAccount() },
            onClickContactDeveloper = {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto URI limits the chooser to email clients. The
                    // recipient is also passed in EXTRA_EMAIL.
                    data = Uri.parse("mailto:support@mail.example")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Question about Luna")
                }
                context.startActivity(emailIntent)
            },
            onClickContribute = {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    // This uses the same email intent pattern as the contact callback and differs
                    // only in its subject line.
                    data = Uri.parse("mailto:support@mail.example")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Interest in Luna translation")
                }
                context.startActivity(emailIntent)
            }
        )
    }
}
