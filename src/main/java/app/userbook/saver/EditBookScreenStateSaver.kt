package app.userbook.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import edit.EditBookScreenState
import edit.SaveState
import kotlinx.datetime.LocalDate

// Form fields are stored by position; restore reads the same positions. The picked bitmap is not
// kept (the image is picked again).
val EditBookScreenStateSaver: Saver<EditBookScreenState, Any> = listSaver(
    save = { value ->
        listOf(
            value.title, value.authors, value.pageCountText, value.startDate?.toString(), value.finishDate?.toString(),
            value.readingStatus.name, value.trackingFormat.name, value.isBorrowed, value.isLoaned, value.borrowedFromText,
            value.loanedToText, value.userRating, value.userReview, value.customImageUri, value.isOwned, value.saveState.name,
        )
    },
    restore = { value ->
        EditBookScreenState(
            title = value[0] as String,
            authors = value[1] as String,
            pageCountText = value[2] as String,
            startDate = (value[3] as String?)?.let { LocalDate.parse(it) },
            finishDate = (value[4] as String?)?.let { LocalDate.parse(it) },
            readingStatus = ReadingStatus.valueOf(value[5] as String),
            trackingFormat = TrackingFormat.valueOf(value[6] as String),
            isBorrowed = value[7] as Boolean,
            isLoaned = value[8] as Boolean,
            borrowedFromText = value[9] as String,
            loanedToText = value[10] as String,
            userRating = value[11] as Float,
            userReview = value[12] as String,
            localImageBitmap = null,
            customImageUri = value[13] as String?,
            isOwned = value[14] as Boolean,
            saveState = SaveState.valueOf(value[15] as String),
        )
    },
)
