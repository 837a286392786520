/*
 * Shows a book's reading logs under an app bar, choosing a loading, list or error view from the
 * UiState. ViewLogsScreen holds the id of the log waiting to be deleted. A long press in
 * ViewLogsContent only stores that id, and the confirmation dialog then passes it to the real
 * deleteLog. Each row gets a StreakType from whether its neighbours' dates are adjacent days.
 */
package app.ui.view_logs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UiState
import app.extensions.FieldRegistry
import app.extensions.isAdjacentDay
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.ui.components.LunaAppBar
import app.ui.components.AreYouSureDialog
import app.ui.components.LunaLoadingScreen
import app.ui.components.InProgressBookItem
import app.ui.components.ErrorScreen
import com.dradedex.bookbuddy.model.UserBookWithStats
import com.dradedex.bookbuddy.model.ReadingLog

/**
 * The opt-in covers experimental foundation APIs used below, such as stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ViewLogsContent(
    logs: List<ReadingLog>,
    book: UserBookWithStats,
    deleteLog: (String) -> Unit
) {
    val haptic = LocalHapticFeedback.current
    LazyColumn(modifier = Modifier.padding(12.dp)) {
        stickyHeader {
            // The solid background stops rows that scroll under the pinned book item from showing
            // through it.
            Column(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
                InProgressBookItem(
                    book = book
                )
                Spacer(Modifier.height(8.dp))
            }
        }
        items(
            logs.size
        ) { index ->
            val log = logs[index]

            // Connects this log visually to its neighbours when they fall on adjacent days
            val streakType = when {
                // The first row has only a neighbour below. A single-log list returns NONE before
                // logs[1] is read, which would otherwise be out of bounds.
                index == 0 -> {
                    when {
                        logs.size == 1 -> StreakType.NONE
                        logs[1].date.isAdjacentDay(log.date) -> StreakType.BOTTOM
                        else -> StreakType.NONE
                    }
                }

                // The last row can only compare with the row above. A one-item list never reaches
                // this branch because the index 0 branch matches first.
                index == logs.size - 1 -> {
                    when {
                        logs[index - 1].date.isAdjacentDay(log.date) -> StreakType.TOP
                        else -> StreakType.NONE
                    }
                }

                else -> {
                    // Middle rows check both neighbours. If log dates run day 3, day 4, day 5, the
                    // middle row is adjacent on both sides and gets BOTH. With day 3, day 4, day
                    // 7, only the row above is adjacent, so it gets TOP.
                    val isDateAboveIsAdjacent = log.date.isAdjacentDay(logs[index - 1].date)
                    val isDateBelowIsAdjacent = log.date.isAdjacentDay(logs[index + 1].date)
                    when {
                        isDateAboveIsAdjacent && isDateBelowIsAdjacent -> StreakType.BOTH
                        isDateAboveIsAdjacent -> StreakType.TOP
                        isDateBelowIsAdjacent -> StreakType.BOTTOM
                        else -> StreakType.NONE
                    }
                }
            }

            // A plain click does nothing. A long press gives haptic feedback and hands the log id
            // to deleteLog, which from ViewLogsScreen only opens the confirmation dialog.
            ReadingLogItem(
                log,
                streakType,
                modifier = Modifier.combinedClickable(
                    onClick = { },
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        deleteLog(log.id)
                    }
                )
            )
        }
    }
}

@Composable
fun ViewLogsScreen(
    book: UserBookWithStats,
    state: UiState<List<ReadingLog>>,
    deleteLog: (String) -> Unit,
    onBackClick: () -> Unit
) {
    // Null means no dialog is shown. The value survives recomposition through remember.
    val logToBeDeletedId: MutableState<String?> = remember { mutableStateOf(null) }

    if (logToBeDeletedId.value != null) {
        // Dismiss clears the stored id, which hides the dialog. Confirm forwards the stored id to
        // the caller's deleteLog.
        AreYouSureDialog(
            stringResource(FieldRegistry.deleteLogTitle.resourceId),
            stringResource(FieldRegistry.deleteLogMessage.resourceId),
            onDismiss = { logToBeDeletedId.value = null },
            onConfirm = {
                logToBeDeletedId.value?.let { deleteLog(it) }
            }
        )
    }

    Column {
        LunaAppBar(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(FieldRegistry.viewLogs.resourceId),
            onBackClick,
        )

        when (state) {
            is UiState.Loading -> LunaLoadingScreen()
            is UiState.Success<*> -> {
                // Success<*> loses its element type, so the cast is unchecked. Data of another
                // type would only fail when an element is read as a ReadingLog.
                @Suppress("UNCHECKED_CAST")
                val logs = state.data as List<ReadingLog>
                // Rows get a lambda that only records the id, so no log is deleted without
                // confirmation.
                ViewLogsContent(
                    logs,
                    book,
                    deleteLog = { logToBeDeletedId.value = it }
                )
            }

            is UiState.Error -> ErrorScreen()
            else -> {}
        }
    }
}
