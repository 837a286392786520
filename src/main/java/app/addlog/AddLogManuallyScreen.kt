/*
 * Renders the manual reading-log form: a date picker, either a pages field or a percent field, a
 * minutes field and a finished checkbox. It keeps no state of its own. Every value is read from
 * AddLogManuallyScreenState and every edit goes to AddLogManuallyActions. showLog decides whether
 * leaving needs confirmation and whether the save button can appear. refreshBook is passed as the
 * completion callback to the save and rating calls, and is also called directly after a rating is
 * sent. The confirm dialog is shown from state.showAreYouSureDialog, which this screen changes
 * only through the showAreYouSureDialog callback.
 */
package app.addlog

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dradedex.bookbuddy.model.TrackingFormat

import app.addlog.ui.AddLogManuallyActions
import app.addlog.ui.AddLogManuallyScreenState
import app.core.today
import app.extensions.FieldRegistry
import app.savetimedreading.SaveState
import app.ui.components.LunaDialog
import app.ui.components.LunaOutlinedTextField
import app.ui.components.LunaAppBar
import app.ui.components.AreYouSureDialog
import app.ui.components.CalendarBookInfoTextField
import app.ui.components.EditableBookInfoListItem
import ui.screens.save_timed_reading.rateBook

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.ZoneOffset

/**
 * Stateless entry point for the form. The caller owns state and re-supplies it after each action.
 * While showLog is true, both system back and the app bar arrow ask for confirmation instead of
 * leaving.
 */
@Composable
fun AddLogManuallyScreen(
	state: AddLogManuallyScreenState,
	eventHandler: AddLogManuallyActions,
	bookTitle: String,
	showLog: Boolean,
	navigateUp: () -> Unit,
	showAreYouSureDialog: (Boolean) -> Unit,
	refreshBook: () -> Unit
) {
	// handle the back button
	BackHandler(showLog) {
		// BackHandler is enabled only while showLog is true. When it is false, the back press
		// passes to whatever handler sits below it.
		showAreYouSureDialog(true)
	}

	// The rating dialog follows logSaveState alone. Its dismiss request only calls
	// showAreYouSureDialog(false), so the dialog stays up until the handler moves the state away
	// from RATING.
	if (state.logSaveState == SaveState.RATING) {
		// Shown only while the save state is RATING; tapping outside cannot close it, and a
		// dismiss request sends false to showAreYouSureDialog.
		Dialog(
			onDismissRequest = {
				showAreYouSureDialog(false)
			},
			properties = DialogProperties(
				dismissOnClickOutside = false,
				usePlatformDefaultWidth = false
			)
		) {
			LunaDialog {
				// refreshBook runs once right after the rating change is sent and again when the
				// rating callback fires.
				rateBook(bookTitle) { rating ->
					eventHandler.updatePercentRead(rating) {
						refreshBook()
					}
					refreshBook()
				}
			}
		}
	}

	// A Box lets the save button and the confirm dialog sit on top of the form column.
	Box(
		modifier = Modifier
			.fillMaxSize()
	) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.background(MaterialTheme.colorScheme.background)
		) {
			// The arrow matches the back handler: it leaves at once when no log is shown, and
			// otherwise asks for confirmation first.
			LunaAppBar(
				icon = Icons.Filled.ArrowBack,
				title = stringResource(
					FieldRegistry.descriptorAddLogTitle.resourceId
				),
				navigateUp = {
					if (!showLog) {
						navigateUp()
					} else {
						showAreYouSureDialog(true)
					}
				}
			)

			// main content
			Text(
				text = bookTitle,
				modifier = Modifier
					.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
				fontSize = 32.sp,
				fontWeight = FontWeight.ExtraBold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
			)
			LazyColumn(
				modifier = Modifier
					.padding(horizontal = 24.dp)
			) {
				item {
					// The book's start Instant is turned into a date in the device's time zone. A
					// book with no start date gives null, and DateLogField then accepts any date.
					DateLogField(
						date = state.date,
						minDate = state.book.startDate?.toLocalDateTime(TimeZone.currentSystemDefault())?.date,
						onDateSelected = { eventHandler.setDate(it) }
					)
				}
				// Pages-tracked books enter pages read; every other format enters a percentage
				// capped at 100 in the error text.
				if (state.book.trackingFormat == TrackingFormat.PAGES) {
					item {
						// The pages error text is formatted with the book's pagesRead and pages as
						// its two arguments.
						TextLogField(
							currentText = state.currentPageText,
							currentError = state.currentPageError,
							errorMessage = stringResource(
								FieldRegistry.descriptorPagesError.resourceId,
								state.book.pagesRead,
								state.book.pages
							),
							enabled = !state.isFinished,
							label = stringResource(
								FieldRegistry.descriptorPagesLabel.resourceId
							),
							placeholder = stringResource(
								FieldRegistry.descriptorPagesHint.resourceId
							),
							onChange = { eventHandler.setCurrentPage(it) }
						)
					}
				} else {
					item {
						// The percent field reports changes through onCurrentPageChanged, not
						// setCurrentPage. Like the pages field, it is disabled once the book is
						// marked finished.
						TextLogField(
							currentText = state.currentPercentageText,
							currentError = state.currentPercentageError,
							errorMessage = stringResource(
								FieldRegistry.descriptorPercentError.resourceId,
								state.book.percentRead,
								100
							),
							enabled = !state.isFinished,
							label = stringResource(
								FieldRegistry.descriptorPercentLabel.resourceId
							),
							placeholder = stringResource(
								FieldRegistry.descriptorPercentHint.resourceId
							),
							onChange = { eventHandler.onCurrentPageChanged(it) }
						)
					}
				}
				item {
					// Minutes stay editable even after the book is marked finished.
					TextLogField(
						currentText = state.minutesReadText,
						currentError = state.minutesReadError,
						errorMessage = stringResource(
							FieldRegistry.descriptorDurationError.resourceId
						),
						enabled = true,
						label = stringResource(
							FieldRegistry.descriptorDurationLabel.resourceId
						),
						placeholder = stringResource(
							FieldRegistry.descriptorDurationHint.resourceId
						),
						onChange = { eventHandler.setMinutesRead(it) }
					)
				}
				// Toggling this also flips whether the pages or percent field is enabled.
				item {
					FinishedBookLogField(
						finished = state.isFinished,
						onFinishedChange = { eventHandler.setFinished(it) }
					)
				}
			}
		}

		// Same as showLog && !hasAnyError: the save button slides in only while the log is shown
		// and every field is valid.
		AnimatedVisibility(
			visible = !(!showLog || state.hasAnyError()),
			modifier = Modifier.align(Alignment.BottomEnd),
			enter = slideInVertically { 300 },
			exit = slideOutVertically { 300 }
		) {
			// The button remains tappable while it slides out, so onClick checks hasAnyError again
			// before saving.
			ExtendedFloatingActionButton(
				text = {
					Text(text = "Save")
				},
				icon = {
					Icon(imageVector = Icons.Filled.Check, contentDescription = null)
				},
				onClick = {
					if (!state.hasAnyError()) {
						// refreshBook runs only when saveReadingLog calls its completion callback.
						eventHandler.saveReadingLog { refreshBook() }
					}
				},
				modifier = Modifier
					.align(Alignment.BottomEnd)
					.padding(16.dp)
					.height(56.dp),
				shape = RoundedCornerShape(16.dp)
			)
		}

		// Confirming closes the dialog before navigating up; dismissing only closes it.
		if (state.showAreYouSureDialog) {
			AreYouSureDialog(
				title = stringResource(
					FieldRegistry.descriptorAreYouSureTitle.resourceId
				),
				text = stringResource(
					FieldRegistry.descriptorAreYouSureMessage.resourceId
				),
				onDismiss = {
					showAreYouSureDialog(false)
				},
				onConfirm = {
					showAreYouSureDialog(false)
					navigateUp()
				}
			)
		}
	}
}

/**
 * Picks the log date; dates on or before the book's start date, when it has one, are rejected.
 */
@Composable
private fun DateLogField(
	date: LocalDate,
	minDate: LocalDate?,
	onDateSelected: (LocalDate) -> Unit
) {
	// isValidDate gets the candidate as epoch milliseconds. It compares them with midnight UTC of
	// minDate. The start date itself gives exactly equal milliseconds, fails the strict
	// comparison, and is therefore rejected.
	EditableBookInfoListItem(
		label = stringResource(
			FieldRegistry.descriptorDate.resourceId
		),
		content = {
			CalendarBookInfoTextField(
				date = date,
				isValidDate = { minDate == null || it > minDate.toJavaLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() },
				onValueChanged = { onDateSelected(it) },
				dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
			)
		}
	)
}

/**
 * A label and checkbox on one row. Both the row tap and the checkbox report the new finished value
 * through onFinishedChange.
 */
@Composable
private fun FinishedBookLogField(
	finished: Boolean,
	onFinishedChange: (Boolean) -> Unit
) {
	// The clickable modifier is applied after the top padding, so the 12dp gap above the row does
	// not respond to taps.
	Row(
		modifier = Modifier
			.padding(top = 12.dp)
			.clickable {
				// The whole row toggles, so tapping the label works like tapping the checkbox.
				onFinishedChange(!finished)
			}
	) {
		Text(
			text = stringResource(
				FieldRegistry.descriptorFinishedLabel.resourceId
			),
			modifier = Modifier.align(Alignment.CenterVertically),
			fontSize = 18.sp,
		)
		// The weighted spacer takes the leftover width, which pushes the checkbox to the end of
		// the row.
		Spacer(
			modifier = Modifier
				.weight(1f)
		)
		// The checkbox passes along the value it was given. For a two-state box that value is the
		// same as !finished, which the row tap sends.
		Checkbox(
			checked = finished,
			onCheckedChange = { onFinishedChange(it) },
			modifier = Modifier.align(Alignment.CenterVertically)
		)
	}
}

/**
 * A single-line numeric field; the Done key only hides the keyboard and does not submit.
 */
@Composable
private fun TextLogField(
	currentText: String,
	currentError: Boolean,
	errorMessage: String,
	enabled: Boolean,
	label: String,
	placeholder: String,
	onChange: (String) -> Unit
) {
	val focusRequester = FocusRequester()
	// The keyboard controller can be null when no soft keyboard is available, which is why Done
	// uses a safe call.
	val keyboardController = LocalSoftwareKeyboardController.current

	// The supporting text is the error message only while currentError is true. Otherwise it is
	// null and no supporting line is shown.
	EditableBookInfoListItem(
		label = label,
		content = {
			LunaOutlinedTextField(
				textStyle = TextStyle(
					fontSize = 18.sp
				),
				modifier = Modifier
					.fillMaxWidth()
					.focusRequester(
						focusRequester
					),
				keyboardOptions = KeyboardOptions(
					keyboardType = KeyboardType.Number,
					imeAction = ImeAction.Done
				),
				keyboardActions = KeyboardActions(
					onDone = {
						keyboardController?.hide()
					}
				),
				value = currentText,
				onValueChange = {
					// keep only the digits 0-9 and ignore input longer than six characters
					val digits = it.filter { c -> c in '0'..'9' }
					if (digits.length <= 6) {
						// Pasting "12a34" sends "1234"; typing a seventh digit sends nothing, so
						// the field keeps its old text.
						onChange(digits)
					}
				},
				enabled = enabled,
				placeholder = {
					Text(text = placeholder)
				},
				isError = currentError,
				supportingText = errorMessage.takeIf { currentError },
				singleLine = true
			)
		}
	)
}
