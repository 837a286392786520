package app.userbook.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import app.core.today
import app.savetimedreading.SaveState
import app.savetimedreading.SaveTimedReadingDialogState
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBookWithStats
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

// Dialog state goes first (0..7), then the book with its stats (8..31); restore reads the same positions.
val saveTimedReadingDialogStateSaver: Saver<SaveTimedReadingDialogState, Any> = listSaver<SaveTimedReadingDialogState, Any?>(
    save = { value ->
        listOf(
            value.logSaveState.name,
            value.date.toString(),
            value.currentPageText,
            value.currentPageError,
            value.currentPercentageText,
            value.currentPercentageError,
            value.isFinished,
            value.elapsedTime,

            value.book.synopsys,
            value.book.image,
            value.book.pages,
            value.book.datePublished,
            value.book.authors,
            value.book.title,
            value.book.isbn13,
            value.book.isbn,
            value.book.id,
            value.book.readingStatus.name,
            value.book.startDate?.toEpochMilliseconds(),
            value.book.finishDate?.toEpochMilliseconds(),
            value.book.userRating,
            value.book.userReview,
            value.book.hasCustomCover,
            value.book.borrowedFrom,
            value.book.loanedTo,
            value.book.workId,
            value.book.trackingFormat.name,
            value.book.isOwned,
            value.book.userId,
            value.book.pagesRead,
            value.book.minutesRead,
            value.book.percentRead,
        )
    },
    restore = { value ->
        SaveTimedReadingDialogState(
            logSaveState = SaveState.valueOf(value[0] as String),
            date = value[1]?.let { LocalDate.parse(it as String) } ?: LocalDate.today(),
            currentPageText = value[2] as String,
            currentPageError = value[3] as Boolean,
            currentPercentageText = value[4] as String,
            currentPercentageError = value[5] as Boolean,
            isFinished = value[6] as Boolean,
            elapsedTime = value[7] as String,
            book = UserBookWithStats(
                synopsys = value[8] as? String,
                image = value[9] as? String,
                pages = value[10] as Int,
                datePublished = value[11] as? String,
                authors = value[12] as? String,
                title = value[13] as? String,
                isbn13 = value[14] as? String,
                isbn = value[15] as? String,
                id = value[16] as String,
                readingStatus = ReadingStatus.valueOf(value[17] as String),
                startDate = (value[18] as Long?)?.let { Instant.fromEpochMilliseconds(it) },
                finishDate = (value[19] as Long?)?.let { Instant.fromEpochMilliseconds(it) },
                userRating = value[20] as? Float,
                userReview = value[21] as? String,
                hasCustomCover = value[22] as Boolean,
                borrowedFrom = value[23] as? String,
                loanedTo = value[24] as? String,
                workId = value[25] as? String,
                trackingFormat = TrackingFormat.valueOf(value[26] as String),
                isOwned = value[27] as Boolean,
                userId = value[28] as String,
                pagesRead = value[29] as Int,
                minutesRead = value[30] as Int,
                percentRead = value[31] as Int,
            )
        )
    }
)
