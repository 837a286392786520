/*
 * Builds the Compose form for editing one book. EditBookScreen reads every value from an
 * EditBookScreenState and sends every edit to an EditBookEventHandler. The field composables each
 * wrap an EditableBookInfoListItem and only forward input through callbacks, so the edited values
 * always live in the caller's state. Local remembered state holds only short-lived UI flags: the
 * leave-confirmation dialog, open dropdown menus, the cover-size error text and the paywall. The
 * isLoading flag drives both back navigation and the save action in the top bar, and the reading
 * status and tracking format in the state decide which date fields and whether the page count
 * field appear.
 */
package app.ui.editbook

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.BitmapLoader
import app.core.booleanLocal
import app.extensions.LunaPlusPaywall
import app.extensions.SpacerDp
import app.extensions.statusLabelRes
import app.extensions.FieldRegistry
import kotlinx.datetime.LocalDate as ReadingDate
import app.theme.LunaTheme
import app.ui.components.ButtonStyle
import app.ui.components.CalendarBookInfoTextField
import app.ui.components.EditableBookInfoListItem
import app.ui.components.LunaButton
import app.ui.components.LunaOutlinedTextField
import coil.compose.rememberAsyncImagePainter
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarConfig
import com.gowtham.ratingbar.RatingBarStyle
import com.gowtham.ratingbar.StepSize
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import edit.EditBookEventHandler
import edit.EditBookScreenState
import edit.SaveState
import java.io.ByteArrayOutputStream
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Shows the custom cover slot in one of three forms: a removable bitmap, a removable image loaded
 * from imageResource, or an add tile that opens the system content picker. A picked file is
 * decoded by BitmapLoader and passed up through onImageSelected, which may receive null. It is
 * held back only when the decoded size is over the limit. Either remove icon calls
 * onImageSelected(null).
 */
@Composable
private fun CustomCoverImageBookField(
    imageBitmap: Bitmap?,
    imageResource: String?,
    onImageSelected: (Bitmap?) -> Unit
) {
    // Controls the error text under the cover. It stays set until a later pick comes in under the
    // limit. Because it is kept with remember, it resets whenever this field leaves composition.
    var showDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // GetContent hands back the chosen Uri, or null when the picker is cancelled. The limit is 120
    // * 1024 * 1024 = 125,829,120 bytes of decoded pixels. For example, an ARGB_8888 bitmap of
    // 4000 by 3000 uses 4 bytes per pixel, which is 48,000,000 bytes, so it passes. One of 8000 by
    // 4000 uses 128,000,000 bytes and takes the error branch.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            val bitmap = BitmapLoader.loadBitmap(uri, context)
            val stream = ByteArrayOutputStream()

            if (bitmap != null && bitmap.byteCount > 120 * 1024 * 1024) {
                //Compress the bitmap to 50% quality
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                // The image is too big to hand on, so the error text shows.
                showDialog = true
            } else {
                // This branch also runs when decoding gave null. In that case the error is cleared
                // and null is forwarded, the same as a remove.
                showDialog = false
                onImageSelected(bitmap)
            }

        }
    )

    // The label text comes from the field registry's resource id. Everything below is the content
    // slot of the list item.
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.customCoverImage.resourceId)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The bitmap takes precedence over imageResource. When both are set, only the
                // bitmap is previewed, and the string is not loaded.
                if (imageBitmap != null)
                    Box(
                        modifier = Modifier
                            .size(75.dp, 115.dp)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        // Compose's Image fits by default, so the bitmap keeps its aspect ratio
                        // inside the fixed 75 by 115 dp rounded box. The close icon sits on top at
                        // the top-end corner.
                        Image(
                            bitmap = imageBitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        // Removes the custom cover
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(FieldRegistry.removeCoverImage.resourceId),
                            tint = MaterialTheme.colorScheme.error,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clickable { onImageSelected(null) }
                                .clip(RoundedCornerShape(50))
                                .background(MaterialTheme.colorScheme.surface)
                        )
                    }
                else if (imageResource != null)
                    // imageResource goes to Coil's rememberAsyncImagePainter, which loads it
                    // asynchronously. The box can therefore stay blank until the load completes,
                    // and it stays blank if the load fails.
                    Box(
                        modifier = Modifier
                            .size(75.dp, 115.dp)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(imageResource),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        // Removes the custom cover
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(FieldRegistry.removeCoverImage.resourceId),
                            tint = MaterialTheme.colorScheme.error,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clickable { onImageSelected(null) }
                                .clip(RoundedCornerShape(50))
                                .background(MaterialTheme.colorScheme.surface)
                        )
                    }
                else
                    Surface(
                        modifier = Modifier
                            .size(75.dp, 115.dp)
                            .clickable { launcher.launch("image/*") },
                        shape = RoundedCornerShape(4.dp),
                        color = MaterialTheme.colorScheme.surface,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                    ) {
                        // The add tile appears only when neither cover source is set. A shown
                        // cover must be removed before another image can be picked.
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null
                        )
                    }
            }

            // The error line stays under the cover slot while the flag is set. It disappears only
            // after a later pick that is accepted.
            if (showDialog)
                Text(
                    text = stringResource(FieldRegistry.coverImageError.resourceId),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier
                        .padding(top = 8.dp)
                )
        }
    }
}

/**
 * Wraps CalendarBookInfoTextField under the given label. The validity check accepts every date,
 * and each change goes straight to onDateChanged.
 */
@Composable
private fun EditBookDateField(
    initialDate: ReadingDate?,
    label: String,
    onDateChanged: (ReadingDate?) -> Unit,
    onDismiss: (ReadingDate?) -> Unit
) {
    EditableBookInfoListItem(
        label = label
    ) {
        // The SHORT localized style takes its field order and separators from the device locale.
        // The formatter is rebuilt on each recomposition of this content.
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        CalendarBookInfoTextField(
            date = initialDate,
            isValidDate = { true },
            onValueChanged = onDateChanged,
            dateFormat = dateFormatter,
        )
    }
}

/**
 * Top-level edit form. It owns only the leave-dialog flag and the scroll position, and everything
 * else comes from state or is reported to eventHandler. The caller supplies navigateUp and onSave,
 * and initialTitle fills the header text through a format argument.
 */
@Composable
fun EditBookScreen(
    state: EditBookScreenState,
    isLoading: Boolean,
    initialTitle: String,
    eventHandler: EditBookEventHandler,
    navigateUp: () -> Unit,
    onSave: () -> Unit
) {
    // Set by system back or the top bar arrow while isLoading is true, and cleared by either
    // dialog button or by dismissing the dialog.
    var showSaveDialog by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // While isLoading is set, back opens the dialog instead of leaving
    BackHandler(enabled = isLoading) {
        showSaveDialog = true
    }

    // Confirm closes the dialog and then calls navigateUp. Dismiss, or tapping outside, only
    // closes it, so the user stays on the form.
    if (showSaveDialog) {
        AlertDialog(
            onDismissRequest = { showSaveDialog = false },
            confirmButton = {
                LunaButton(
                    onClick = {
                        showSaveDialog = false
                        navigateUp()
                    },
                    modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                    text = stringResource(FieldRegistry.dialogConfirm.resourceId)
                )
            },
            dismissButton = {
                LunaButton(
                    onClick = { showSaveDialog = false },
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(FieldRegistry.dialogDismiss.resourceId),
                    style = ButtonStyle.SECONDARY
                )
            },
            title = { Text(stringResource(FieldRegistry.dialogTitle.resourceId)) },
            text = { Text(stringResource(FieldRegistry.dialogMessage.resourceId)) },
            shape = RoundedCornerShape(12.dp)
        )
    }

    // systemBarsPadding and imePadding keep the content clear of the status bar, the navigation
    // bar and the on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .imePadding()
    ) {
        Column {
            // The arrow follows the same rule as system back: with isLoading it opens the dialog,
            // otherwise it leaves at once. The check action shows only while isLoading, and it is
            // disabled while the page count is invalid.
            TopBar(
                showClose = isLoading,
                isSaving = state.saveState == SaveState.SAVING,
                title = stringResource(FieldRegistry.editBookTitle.resourceId, initialTitle),
                isEnabled = !state.isPageCountInvalid,
                onNavigate = {
                    if (isLoading)
                        showSaveDialog = true
                    else
                        navigateUp()
                },
                onSave = onSave
            )

            // Only the field list scrolls. The top bar stays fixed above it.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 24.dp)
            ) {
                // Each field is controlled: it shows the state value and reports edits to the
                // handler. Typed text appears only after the handler updates the state.
                EditBookTextField(
                    stringResource(FieldRegistry.title.resourceId),
                    state.title,
                    { eventHandler.onTitleChanged(it) }
                )
                EditBookTextField(
                    stringResource(FieldRegistry.author.resourceId),
                    state.authors,
                    { eventHandler.onAuthorChanged(it) }
                )
                // The page count field exists only in PAGES format. When the count is invalid, it
                // is both marked as an error and read-only, and it receives the error string as
                // supporting text.
                if (state.trackingFormat == TrackingFormat.PAGES) {
                    EditBookTextField(
                        stringResource(FieldRegistry.pageCount.resourceId),
                        state.pageCountText,
                        { eventHandler.onPageCountChanged(it) },
                        readOnly = state.isPageCountInvalid,
                        supportingText = stringResource(FieldRegistry.pageCountError.resourceId)
                    )
                }

                // The start date shows for any status other than NONE and WANT_TO_READ. It
                // animates in and out when the status changes.
                AnimatedVisibility(
                    visible = state.readingStatus != ReadingStatus.NONE && state.readingStatus != ReadingStatus.WANT_TO_READ
                ) {
                    EditBookDateField(
                        state.startDate,
                        stringResource(FieldRegistry.startDate.resourceId),
                        eventHandler::onStartDateChanged,
                        eventHandler::onStartDateDismissed
                    )
                }
                // The finish date shows only for FINISHED. A finished book therefore shows both
                // date fields.
                AnimatedVisibility(
                    visible = state.readingStatus == ReadingStatus.FINISHED
                ) {
                    EditBookDateField(
                        state.finishDate,
                        stringResource(FieldRegistry.finishDate.resourceId),
                        eventHandler::onFinishDateChanged,
                        eventHandler::onFinishDateDismissed
                    )
                }

                ReadingStatusBookField(state.readingStatus) { eventHandler.onReadingStatusChanged(it) }
                TrackingFormatBookField(state.trackingFormat) { eventHandler.onTrackingFormatChanged(it) }
                OwnershipBookField(state.isOwned) { eventHandler.onOwnedChanged(it) }

                // The lending block sits inside one list item. The checkbox states, texts and all
                // four change callbacks come from the state and the handler.
                EditableBookInfoListItem(
                    label = stringResource(FieldRegistry.lending.resourceId)
                ) {
                    LendingInfoField(
                        state.isBorrowed,
                        state.isLoaned,
                        state.borrowedFromText,
                        state.loanedToText,
                        eventHandler::onBorrowedFromTextChanged,
                        eventHandler::onLoanedToTextChanged,
                        eventHandler::onBorrowedCheckedChanged,
                        eventHandler::onLoanedCheckedChanged
                    )
                }

                // Both the in-memory bitmap and the stored cover URI string are passed. The field
                // decides which one to preview.
                CustomCoverImageBookField(state.localImageBitmap, state.customImageUri) { eventHandler.onCoverImageChanged(it) }
                RatingBookField(state.userRating) { eventHandler.onRatingChanged(it) }
                ReviewBookField(state.userReview) { eventHandler.onReviewChanged(it) }
                // Leaves 100 dp of empty space after the review box at the end of the scrollable
                // column.
                SpacerDp(100.dp)
            }
        }
    }
}

/**
 * Labelled outlined text field that forwards every change. The singleLine parameter only picks
 * keyboard capitalization: Words when true, Sentences otherwise. The field itself is always given
 * singleLine = true.
 */
@Composable
private fun EditBookTextField(
    label: String,
    value: String,
    onValueChanged: (String) -> Unit,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    supportingText: String? = null
) {
    // The controller can be null when no software keyboard is available, so hiding it on Done uses
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    EditableBookInfoListItem(
        label = label
    ) {
        // isError is driven by readOnly, so passing readOnly = true also styles the field as an
        // error.
        LunaOutlinedTextField(
            value = value,
            onValueChange = { onValueChanged(it) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(fontSize = 18.sp),
            isError = readOnly,
            supportingText = supportingText,
            keyboardOptions = KeyboardOptions(
                capitalization = if (singleLine) KeyboardCapitalization.Words else KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true
        )
    }
}

/**
 * Two independent toggles, borrowed and loaned, which can both be on at once. Each toggle reveals
 * a single-line text field for the other party. The checked flags belong to the caller, and this
 * composable only asks for the inverted value.
 */
@Composable
fun LendingInfoField(
    isBorrowedChecked: Boolean,
    isLoanedChecked: Boolean,
    borrowedFromText: String,
    loanedToText: String,
    onBorrowedFromTextChanged: (String) -> Unit,
    onLoanedToTextChanged: (String) -> Unit,
    onBorrowedCheckedChanged: (Boolean) -> Unit,
    onLoanedCheckedChanged: (Boolean) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The whole row is the tap target, not just the 24 dp checkbox.
                    onBorrowedCheckedChanged(!isBorrowedChecked)
                }
                .padding(vertical = 12.dp)
        ) {
            Checkbox(
                checked = isBorrowedChecked,
                onCheckedChange = { onBorrowedCheckedChanged(!isBorrowedChecked) },
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(FieldRegistry.borrowed.resourceId),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 24.dp)
            )
        }

        // The text field shows only while borrowed is checked. Unchecking hides it but does not
        // clear borrowedFromText, which stays in the caller's state.
        AnimatedVisibility(
            visible = isBorrowedChecked
        ) {
            LunaOutlinedTextField(
                value = borrowedFromText,
                onValueChange = { onBorrowedFromTextChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(FieldRegistry.borrowedFromPlaceholder.resourceId)) },
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Same toggle rule as the borrowed row, for the loaned flag.
                    onLoanedCheckedChanged(!isLoanedChecked)
                }
                .padding(vertical = 12.dp)
        ) {
            Checkbox(
                checked = isLoanedChecked,
                onCheckedChange = { onLoanedCheckedChanged(!isLoanedChecked) },
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(FieldRegistry.loaned.resourceId),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 24.dp)
            )
        }
        // The loaned-to text field follows the loaned flag in the same way as the borrowed field,
        // and its text is also kept when hidden.
        AnimatedVisibility(
            visible = isLoanedChecked
        ) {
            LunaOutlinedTextField(
                value = loanedToText,
                onValueChange = { onLoanedToTextChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(FieldRegistry.loanedToPlaceholder.resourceId)) },
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true
            )
        }
    }
}

/**
 * Single owned checkbox under the ownership label.
 */
@Composable
fun OwnershipBookField(isOwned: Boolean, onValueChanged: (Boolean) -> Unit) {
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.ownership.resourceId)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Tapping the row inverts isOwned.
                    onValueChanged(!isOwned)
                }
                .padding(vertical = 12.dp)
        ) {
            // Here the checkbox passes its new value directly. Because that value is the inverse
            // of isOwned, the row and the box request the same result.
            Checkbox(
                checked = isOwned,
                onCheckedChange = onValueChanged,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(FieldRegistry.owned.resourceId),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 24.dp)
            )
        }
    }
}

/**
 * Editable star rating with 40 dp stars in half steps, so values such as 3.5 can be chosen.
 */
@Composable
fun RatingBookField(rating: Float, onValueChanged: (Float) -> Unit) {
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.rating.resourceId)
    ) {
        // Both the value callback and the rating callback forward to onValueChanged. The caller
        // can therefore receive more than one call for a single gesture.
        RatingBar(
            value = rating,
            config = RatingBarConfig()
                .isIndicator(false)
                .activeColor(MaterialTheme.colorScheme.primary)
                .inactiveColor(MaterialTheme.colorScheme.outlineVariant)
                .stepSize(StepSize.HALF)
                .style(RatingBarStyle.Default)
                .size(40.dp),
            onValueChange = { onValueChanged(it) },
            onRatingChanged = { onValueChanged(it) }
        )
    }
}

/**
 * Reading status list item that fills the row with the dropdown below.
 */
@Composable
private fun ReadingStatusBookField(status: ReadingStatus, onStatusChanged: (ReadingStatus) -> Unit) {
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.readingStatus.resourceId)
    ) {
        ReadingStatusDropdownField(
            readingStatus = status,
            onValueChanged = onStatusChanged,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Bordered box that opens a menu of reading statuses when tapped. The chosen status is reported
 * and the menu closes.
 */
@Composable
private fun ReadingStatusDropdownField(
    readingStatus: ReadingStatus?,
    onValueChanged: (ReadingStatus) -> Unit,
    modifier: Modifier
) {
    // Open state of the menu. It is set by tapping the box and cleared by a pick or by dismissal.
    var expanded by remember { mutableStateOf(false) }

    Column {
        Box(
            modifier = modifier
                .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.small)
                .clickable { expanded = true },

            ) {
            Text(
                text = readingStatus?.let { stringResource(it.statusLabelRes()) } ?: "",
                fontSize = 18.sp,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // NONE is skipped, so a NONE status can be displayed but never chosen from the
                // menu. ReadingStatus.entries[index] is the same value as status at that position.
                ReadingStatus.entries.forEachIndexed { index, status ->
                    if (status != ReadingStatus.NONE)
                        DropdownMenuItem(
                            text = { Text(stringResource(status.statusLabelRes())) },
                            onClick = {
                                onValueChanged(ReadingStatus.entries[index])
                                expanded = false
                            }
                        )
                }
            }

        }
    }
}

/**
 * Multi-line review box with a fixed height of 300 dp. Each edit is forwarded as it happens.
 */
@Composable
fun ReviewBookField(value: String, onValueChanged: (String) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.review.resourceId)
    ) {
        LunaOutlinedTextField(
            value = value,
            onValueChange = { onValueChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = false
        )
    }
}

/**
 * App bar with a scrolling title, a back arrow and an animated save slot. Every action is a
 * callback, and the only logic here is which item the save slot shows.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
private fun TopBar(
    showClose: Boolean,
    isSaving: Boolean,
    title: String,
    isEnabled: Boolean,
    onNavigate: () -> Unit,
    onSave: () -> Unit
) {
    // basicMarquee scrolls a title that is too long to fit instead of cutting it off. The marquee
    // API is experimental, hence the opt-in above.
    TopAppBar(
        title = {
            Text(title, modifier = Modifier.basicMarquee(), fontSize = 22.sp)
        },
        navigationIcon = {
            IconButton(onClick = { onNavigate() }) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            AnimatedVisibility(
                visible = showClose,
                enter = fadeIn(tween(150)) + scaleIn(tween(150)),
                exit = fadeOut(tween(150)) + scaleOut(tween(150))
            ) {
                // While saving, a progress spinner replaces the check button, so save cannot be
                // tapped again until the save state changes. The slot fades and scales over 150 ms
                // when showClose toggles.
                if (isSaving)
                    CircularProgressIndicator()
                else
                    IconButton(
                        onClick = onSave,
                        enabled = isEnabled
                    ) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
            }
        },
        colors = LunaTheme.topAppBarColors()
    )
}

/**
 * Tracking format list item, passed lunaPlus = true. The dropdown inside gates the choice on the
 * Luna Plus flag.
 */
@Composable
private fun TrackingFormatBookField(trackingFormat: TrackingFormat, onValueChanged: (TrackingFormat) -> Unit) {
    EditableBookInfoListItem(
        label = stringResource(FieldRegistry.trackingFormat.resourceId),
        lunaPlus = true
    ) {
        TrackingFormatDropdownField(
            Modifier.fillMaxWidth(),
            trackingFormat,
            onValueChanged
        )
    }
}

/**
 * Dropdown for PAGES or PERCENT. Its behaviour depends on the flag read from booleanLocal: when
 * the flag is set, tapping opens the menu. When it is not set, tapping opens the paywall, and the
 * box is drawn with muted border and text colours.
 */
@Composable
fun TrackingFormatDropdownField(
    modifier: Modifier,
    trackingFormat: TrackingFormat?,
    onValueChanged: (TrackingFormat) -> Unit
) {
    // Read from the composition each time, so a change to the provided value updates both the
    // colours and the tap behaviour.
    val isPlus = booleanLocal.current
    val showUpsell = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    // The paywall is drawn only while showUpsell is true.
    if (showUpsell.value) {
        LunaPlusPaywall(
            {
                // After the first callback, the paywall closes and the format menu opens
                // immediately.
                showUpsell.value = false
                expanded.value = true
            },
            {
                // The second callback only closes the paywall, leaving the menu shut.
                showUpsell.value = false
            }
        )
    }
    Column {
        Box(
            modifier = modifier
                .border(
                    1.dp,
                    if (isPlus) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.outlineVariant,
                    MaterialTheme.shapes.small
                )
                .clickable {
                    // Without the flag, a tap never opens the menu directly; it goes through the
                    // paywall.
                    if (isPlus)
                        expanded.value = true
                    else
                        showUpsell.value = true
                },
        ) {
            Text(
                text = trackingFormat?.let {
                    // The when lists PAGES and PERCENT with no else branch. A new TrackingFormat
                    // value will not compile until it gets a branch here and in the menu below.
                    stringResource(
                        when (it) {
                            TrackingFormat.PAGES -> FieldRegistry.pages.resourceId
                            TrackingFormat.PERCENT -> FieldRegistry.percent.resourceId
                        }
                    )
                } ?: "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                color = if (isPlus) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 18.sp,
            )

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // The menu order is fixed to this two-item list. formats[index] is the same value
                // as format.
                val formats = listOf(TrackingFormat.PAGES, TrackingFormat.PERCENT)
                formats.forEachIndexed { index, format ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(
                                    when (format) {
                                        TrackingFormat.PAGES -> FieldRegistry.pages.resourceId
                                        TrackingFormat.PERCENT -> FieldRegistry.percent.resourceId
                                    }
                                )
                            )
                        },
                        onClick = {
                            onValueChanged(formats[index])
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }

}
