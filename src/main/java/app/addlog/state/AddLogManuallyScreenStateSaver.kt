package app.addlog.state

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import app.addlog.ui.AddLogManuallyScreenState
import app.savetimedreading.SaveState
import com.dradedex.bookbuddy.model.UserBookWithStats
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json

// The form's fields by position; the book goes as its JSON.
val addLogManuallyScreenStateSaver: Saver<AddLogManuallyScreenState, Any> = listSaver(
    save = { value ->
        listOf(
            value.date.toString(), value.currentPageText, value.currentPageError, value.currentPercentageText,
            value.currentPercentageError, value.minutesReadText, value.minutesReadError, value.isFinished,
            value.logSaveState.name, value.showAreYouSureDialog, value.showRateBookDialog,
            Json.encodeToString(UserBookWithStats.serializer(), value.book),
        )
    },
    restore = { value ->
        AddLogManuallyScreenState(
            LocalDate.parse(value[0] as String), value[1] as String, value[2] as Boolean, value[3] as String,
            value[4] as Boolean, value[5] as String, value[6] as Boolean, value[7] as Boolean,
            SaveState.valueOf(value[8] as String), value[9] as Boolean, value[10] as Boolean,
            Json.decodeFromString(UserBookWithStats.serializer(), value[11] as String),
        )
    }
)
