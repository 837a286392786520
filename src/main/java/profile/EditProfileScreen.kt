/*
 * Renders a form for editing a profile's image, display name and username, and drives navigation
 * from a save state that the caller supplies. Every edit and the save request go out through
 * callbacks. The screen reads the resulting EditProfileState back on recomposition, so it holds no
 * profile data of its own. Its only local state is whether the discard confirmation is showing and
 * whether the last picked image was rejected as too large. Once the caller reports SAVED, the
 * screen navigates away by itself; leaving earlier with pending changes goes through the
 * confirmation dialog.
 */
package profile

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.ui.components.AreYouSureDialog
import app.ui.components.EditableBookInfoListItem
import app.ui.components.LunaAppBar
import app.ui.components.LunaLoadingIndicator
import app.ui.components.LunaOutlinedTextField
import app.ui.components.LunaTextButton
import app.ui.components.ProfileImage
import profile.edit.EditProfileState
import profile.edit.ProfileValidationError
import profile.edit.SaveState

/**
 * The caller owns EditProfileState and must reflect the results of saveProfile and the update
 * callbacks back into it, since nothing here changes that state directly.
 */
@Composable
fun EditProfileScreen(
    navigateUp: () -> Unit,
    saveProfile: () -> Unit,
    onImageSelected: (Bitmap?) -> Unit,
    onUsernameUpdated: (String) -> Unit,
    onDisplayNameUpdated: (String) -> Unit,
    state: EditProfileState,
) {
    // Held in remember, so it survives recomposition but resets when the screen leaves
    // composition.
    var areYouSureVisible by remember { mutableStateOf(false) }

    // Keyed on saveState, so the effect reruns only when that value changes; reaching SAVED calls
    // navigateUp once, which is how a successful save closes the screen.
    LaunchedEffect(state.saveState) {
        if (state.saveState == SaveState.SAVED) {
            navigateUp()
        }
    }
    // Ask before leaving while there are unsaved changes
    BackHandler(enabled = state.saveState == SaveState.UNSAVED_CHANGES) {
        areYouSureVisible = true
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
            LunaAppBar(
                Icons.Filled.ArrowBack,
                title = stringResource(FieldRegistry.edit_profile.resourceId),
                navigateUp = {
                    if (state.saveState != SaveState.SAVED && state.saveState != SaveState.NONE) {
                        // The toolbar arrow asks for confirmation in every state other than SAVED
                        // or NONE, which includes SAVING, while the system back handler above
                        // intercepts only UNSAVED_CHANGES.
                        areYouSureVisible = true
                    } else {
                        navigateUp()
                    }
                },
            )
            // Only the fields scroll; the app bar stays fixed above them.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                ProfileImageField(
                    state,
                    onImageSelected,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp)
                )
                DisplayNameField(state, onDisplayNameUpdated)
                UsernameField(state, onUsernameUpdated)
            }
        }

        // The save button shows only while there is something to save or a save is in flight;
        // slideInVertically { 300 } starts it 300 pixels below its resting place, whatever its
        // height.
        AnimatedVisibility(
            visible = state.saveState == SaveState.UNSAVED_CHANGES || state.saveState == SaveState.SAVING,
            enter = slideInVertically { 300 },
            exit = slideOutVertically { 300 },
            modifier = Modifier.align(Alignment.BottomEnd),
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            ExtendedFloatingActionButton(
                text = {
                    if (state.saveState == SaveState.SAVING) {
                        // While saving, a 24 dp spinner replaces the label, so the button stays in
                        // place but shows progress.
                        LunaLoadingIndicator(Modifier.size(24.dp), Color.Unspecified)
                    } else {
                        Text(stringResource(FieldRegistry.save_changes.resourceId).uppercase())
                    }
                },
                icon = {
                    Icon(Icons.Filled.Check, contentDescription = null)
                },
                onClick = {
                    if (state.saveState != SaveState.SAVING && !state.hasInvalidField) {
                        // Taps are ignored while a save runs or while hasInvalidField is set, so
                        // repeated taps during a save don't call saveProfile again, provided the
                        // caller has already moved the state to SAVING.
                        keyboardController?.hide()
                        saveProfile()
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .height(56.dp),
                shape = RoundedCornerShape(16.dp),
            )
        }
        // Confirming only closes the dialog and navigates up without calling saveProfile, so
        // pending edits are left unsaved.
        if (areYouSureVisible) {
            AreYouSureDialog(
                title = stringResource(FieldRegistry.are_you_sure.resourceId),
                text = stringResource(FieldRegistry.are_you_sure_message.resourceId),
                onDismiss = { areYouSureVisible = false },
                onConfirm = {
                    areYouSureVisible = false
                    navigateUp()
                },
            )
        }
    }
}

@Composable
private fun UsernameField(
    state: EditProfileState,
    onUsernameUpdated: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Input is disabled while a save is running, so the value being saved can't change under it.
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.username.resourceId),
        content = {
            LunaOutlinedTextField(
                value = state.username,
                onValueChange = {
                    if (it.all { c -> c.isLetterOrDigit() }) {
                        // An edit containing any character that is not a letter or digit is
                        // dropped whole and the field keeps its old value: typing "_" after "ab"
                        // leaves "ab". An empty string passes because all() is true for no
                        // characters, so the field can be cleared. isLetterOrDigit accepts Unicode
                        // letters and digits, not only ASCII.
                        onUsernameUpdated(it)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = state.saveState != SaveState.SAVING,
                textStyle = TextStyle(fontSize = 18.sp),
                isError = state.isUsernameInvalid,
                supportingText = when (state.usernameState) {
                    // These two validation results replace the generic requirements hint; the
                    // profanity case uses the display-name message resource.
                    ProfileValidationError.ALREADY_EXISTS -> stringResource(FieldRegistry.username_already_exists.resourceId)
                    ProfileValidationError.CONTAINS_PROFANITY -> stringResource(FieldRegistry.display_name_contains_profanity.resourceId)
                    else -> stringResource(FieldRegistry.username_requirements.resourceId)
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
            )
        }
    )
}

@Composable
private fun DisplayNameField(
    state: EditProfileState,
    onDisplayNameUpdated: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Unlike the username, the display name goes through unfiltered; only the validation state
    // coming back from the caller marks it as an error.
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.display_name.resourceId),
        content = {
            LunaOutlinedTextField(
                value = state.displayName,
                onValueChange = onDisplayNameUpdated,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.saveState != SaveState.SAVING,
                textStyle = TextStyle(fontSize = 18.sp),
                isError = state.isDisplayNameInvalid,
                supportingText = if (state.displayNameState == ProfileValidationError.CONTAINS_PROFANITY) {
                    // Only a profanity result gets its own message; any other state, valid or not,
                    // shows the requirements text.
                    stringResource(FieldRegistry.display_name_contains_profanity.resourceId)
                } else {
                    stringResource(FieldRegistry.display_name_requirements.resourceId)
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
            )
        }
    )
}

@Composable
private fun ProfileImageField(
    state: EditProfileState,
    onImageSelected: (Bitmap?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Local to this field: set when the last pick was too large and cleared by the next accepted
    // pick.
    var imageError by remember { mutableStateOf(false) }

    // GetContent delivers a null Uri when the user backs out of the picker without choosing a
    // file.
    val galleryLauncher = rememberLauncherForActivityResult(GetContent()) { uri: Uri? ->
        // A file that can't be decoded gives a null bitmap as well.
        val bitmap = runCatching {
            // ImageDecoder exists only from API 28, so older devices use the MediaStore call
            // instead; runCatching turns any decode or I/O exception into a null bitmap.
            if (Build.VERSION.SDK_INT < 28) {
                uri?.let {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, it)
                }
            } else {
                val source = uri?.let { ImageDecoder.createSource(context.contentResolver, it) }
                source?.let { ImageDecoder.decodeBitmap(it) }
            }
        }.getOrNull()
        // The limit is 120 * 1024 * 1024 = 125,829,120 bytes. An 8000 x 4000 ARGB_8888 bitmap at 4
        // bytes per pixel is 128,000,000 bytes, so it is rejected, the callback is skipped and the
        // image chosen earlier stays.
        if (bitmap != null && bitmap.byteCount > 120 * 1024 * 1024) { // 120MB limit
            imageError = true
        } else {
            // A cancelled pick or an undecodable file also lands here, so onImageSelected receives
            // null and the error text is cleared.
            imageError = false
            onImageSelected(bitmap)
        }
    }

    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A newly picked bitmap is previewed in place of the stored image for as long as the
        // caller keeps it in newProfileImageBitmap.
        if (state.newProfileImageBitmap != null) {
            ProfileImage(state.newProfileImageBitmap, 120.dp)
        } else {
            ProfileImage(state.image, 120.dp)
        }
        LunaTextButton(
            onClick = {
                galleryLauncher.launch("image/*")
            },
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(FieldRegistry.profile_image.resourceId),
        )
        // Shown under the button only after an oversized pick, until the next accepted one.
        if (imageError) {
            Text(
                stringResource(FieldRegistry.file_too_big.resourceId),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
