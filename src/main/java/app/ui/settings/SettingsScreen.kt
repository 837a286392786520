/*
 * Builds the app's settings screen as a scrolling list of sectioned rows, each forwarding its tap
 * to a callback supplied by the caller. SettingsScreen passes its parameters straight through to
 * the private SettingsScreenContent. That composable reads the Android context and the self-hosted
 * flag from composition locals, and keeps two remembered booleans that decide which dialog, if
 * any, is drawn above the list. All visible text comes from string resources looked up through
 * FieldRegistry.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.LocalIsSelfHosted
import app.extensions.FieldRegistry
import app.ui.components.LunaAppBar
import app.ui.components.LunaButton
import app.ui.components.ButtonStyle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import ui.settings.components.LanguageSelectDialog
import ui.settings.components.SettingsItem
import ui.settings.components.SwitchSetting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment

@Composable
fun SettingsScreen(
    readingListsPrivate: Boolean,
    onChangeReadingListsPrivate: () -> Unit,
    navigateUp: () -> Unit,
	onClickManageLunaPlus: () -> Unit,
	onClickImportFromGoodreads: () -> Unit,
	onClickExportData: () -> Unit,
	onClickSignOut: () -> Unit,
	onClickDeleteAccount: () -> Unit,
	onClickContactDeveloper: () -> Unit,
	onClickContribute: () -> Unit
) {
    // Arguments are passed by position, so their order must match SettingsScreenContent's
    // parameters exactly; swapping two callbacks of the same type would still compile but would
    // wire the wrong actions.
    SettingsScreenContent(
        readingListsPrivate,
        onChangeReadingListsPrivate,
		navigateUp,
		onClickManageLunaPlus,
		onClickImportFromGoodreads,
		onClickExportData,
		onClickSignOut,
		onClickDeleteAccount,
		onClickContactDeveloper,
		onClickContribute
    )
}

@Composable
private fun SettingsScreenContent(
	readingListsPrivate: Boolean,
	onChangeReadingListsPrivate: () -> Unit,
	navigateUp: () -> Unit,
	onClickManageLunaPlus: () -> Unit,
	onClickImportFromGoodreads: () -> Unit,
	onClickExportData: () -> Unit,
	onClickSignOut: () -> Unit,
	onClickDeleteAccount: () -> Unit,
	onClickContactDeveloper: () -> Unit,
	onClickContribute: () -> Unit
) {
	// The context is used only when confirming account deletion, where its application context
	// builds the Google sign-in client.
	val context = LocalContext.current
	// When true, the Goodreads import and data export rows are shown disabled.
	val isSelfHosted = LocalIsSelfHosted.current

	// Both flags live only for this composition; they reset to false if the screen leaves
	// composition.
	var showDeleteDialog by remember { mutableStateOf(false) }
	var showSignOutDialog by remember { mutableStateOf(false) }

	// Although named for sign-out, this flag is set by the language row and shows the language
	// selection dialog; dismissing that dialog clears it.
	if (showSignOutDialog) {
		LanguageSelectDialog(
			onDismissRequest = {
				showSignOutDialog = false
			}
		)
	}
	if (showDeleteDialog) {
		// On confirm, a Google sign-in client is built and signed out before onClickDeleteAccount
		// runs. signOut returns a Task that is not awaited here, so the callback runs right away.
		// Cancel or dismiss just hides the dialog.
		AlertDialog(
			onDismissRequest = { showDeleteDialog = false },
			confirmButton = {
				LunaButton(
					text = stringResource(FieldRegistry.confirmDeleteAccount.resourceId),
					onClick = {
						// Sign out of Google before the account is deleted
						val signInOptions = GoogleSignInOptions.Builder(
							GoogleSignInOptions.DEFAULT_SIGN_IN
						)
							.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
							.requestEmail()
							.build()

						val client = GoogleSignIn.getClient(
							context.applicationContext,
							signInOptions
						)
						client.signOut()

						onClickDeleteAccount()
					},
					style = ButtonStyle.DESTRUCTIVE
				)
			},
			dismissButton = {
				TextButton(
					onClick = { showDeleteDialog = false },
					content = { Text(stringResource(FieldRegistry.cancel.resourceId)) }
				)
			},
			title = { Text(stringResource(FieldRegistry.deleteAccountTitle.resourceId)) },
			text = { Text(stringResource(FieldRegistry.deleteAccountMessage.resourceId)) },
			shape = RoundedCornerShape(12.dp)
		)
	}

	// The app bar stays fixed above the lazy list, so only the rows scroll.
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		LunaAppBar(
			Icons.AutoMirrored.Filled.ArrowBack,
			stringResource(FieldRegistry.settingsTitle.resourceId),
			navigateUp = navigateUp
		)
		// Section headers are plain Text items placed before their rows, giving the order
		// subscription, privacy, data, preferences, account, support, then the version label.
		LazyColumn {
			item { Text(stringResource(FieldRegistry.subscriptionHeader.resourceId)) }
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.manageLunaPlus.resourceId),
					onClick = onClickManageLunaPlus
				)
			}
			item { Text(stringResource(FieldRegistry.privacyHeader.resourceId)) }
			// The switch shows the readingListsPrivate value it is given and passes no new value
			// on click, so the caller must flip the state and recompose for the switch to change.
			item {
				SwitchSetting(
					name = stringResource(FieldRegistry.privateReadingLists.resourceId),
					description = stringResource(FieldRegistry.privateReadingListsDescription.resourceId),
					isChecked = readingListsPrivate,
					onClick = onChangeReadingListsPrivate
				)
			}
			item { Text(stringResource(FieldRegistry.dataHeader.resourceId)) }
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.importFromGoodreads.resourceId),
					isEnabled = !isSelfHosted,
					onClick = onClickImportFromGoodreads
				)
			}
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.exportData.resourceId),
					isEnabled = !isSelfHosted,
					onClick = onClickExportData
				)
			}
			item { Text(stringResource(FieldRegistry.preferencesHeader.resourceId)) }
			// This row only sets a local flag; no callback leaves this screen for a language
			// change.
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.language.resourceId),
					onClick = {
						showSignOutDialog = true
					}
				)
			}
			item { Text(stringResource(FieldRegistry.accountHeader.resourceId)) }
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.signOut.resourceId),
					onClick = onClickSignOut
				)
			}
			// Deletion first opens the confirmation dialog instead of calling onClickDeleteAccount
			// directly, whereas sign-out calls its callback at once.
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.deleteAccount.resourceId),
					onClick = {
						showDeleteDialog = true
					}
				)
			}
			item { Text(stringResource(FieldRegistry.supportHeader.resourceId)) }
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.contactDeveloper.resourceId),
					onClick = onClickContactDeveloper
				)
			}
			item {
				SettingsItem(
					name = stringResource(FieldRegistry.contribute.resourceId),
					desc = stringResource(FieldRegistry.contributeDescription.resourceId),
					onClick = onClickContribute
				)
			}
			// The version row shows only the string resource and has no click action.
			item { Text(stringResource(FieldRegistry.appVersion.resourceId)) }
		}
	}
}
