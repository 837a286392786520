package ui.screens.save_timed_reading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.savetimedreading.SaveTimedReadingDialogState
import app.savetimedreading.SaveTimedReadingEventHandler
import app.savetimedreading.SaveState
import app.ui.components.ButtonStyle
import app.ui.components.LunaButton
import app.ui.components.LunaDialog
import app.ui.components.LunaOutlinedTextField
import com.dradedex.bookbuddy.model.TrackingFormat

/**
 * Saves a timed session: the time read, the page or percent reached, and whether the book is
 * finished; a finished book is rated before the dialog goes home.
 */
@Composable
fun saveTimedReadingDialog(
    state: SaveTimedReadingDialogState,
    viewModel: SaveTimedReadingEventHandler,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit,
) {
    LaunchedEffect(state.logSaveState) {
        if (state.logSaveState == SaveState.FINISHED) onNavigateHome()
    }
    LunaDialog {
        if (state.logSaveState == SaveState.RATING) {
            rateBook(state.book.title ?: "") { viewModel.setRating(it) }
            return@LunaDialog
        }
        Column(modifier = Modifier.padding(24.dp)) {
            Text(stringResource(FieldRegistry.logReadingSession.resourceId), fontSize = 24.sp)
            Text(state.elapsedTime, fontSize = 40.sp, modifier = Modifier.padding(vertical = 12.dp))
            val pages = state.book.trackingFormat == TrackingFormat.PAGES
            LunaOutlinedTextField(
                value = if (pages) state.currentPageText else state.currentPercentageText,
                onValueChange = { if (pages) viewModel.setPages(it) else viewModel.setPercent(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(if (pages) FieldRegistry.descriptorPagesLabel.resourceId else FieldRegistry.descriptorPercentLabel.resourceId)) },
                isError = if (pages) state.currentPageError else state.currentPercentageError,
                enabled = !state.isFinished,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(FieldRegistry.descriptorFinishedLabel.resourceId), modifier = Modifier.weight(1f))
                Checkbox(checked = state.isFinished, onCheckedChange = { viewModel.setFinished(it) })
            }
            Row(modifier = Modifier.padding(top = 12.dp)) {
                LunaButton(onClick = onNavigateBack, text = stringResource(FieldRegistry.cancel.resourceId), style = ButtonStyle.SECONDARY, modifier = Modifier.weight(1f))
                LunaButton(
                    onClick = { viewModel.save() },
                    text = stringResource(FieldRegistry.topBarActionLabel.resourceId),
                    enabled = !state.currentPageError && !state.currentPercentageError,
                    isLoading = state.logSaveState == SaveState.SAVING,
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                )
            }
        }
    }
}
