package app.userbook.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBook
import kotlinx.datetime.Instant

// Book fields are stored by position; restore reads the same positions.
val userBookSaver: Saver<UserBook, Any> = listSaver<UserBook, Any?>(
    save = { value ->
        listOf(
            value.synopsys,
            value.image,
            value.pages,
            value.datePublished,
            value.authors,
            value.title,
            value.isbn13,
            value.isbn,
            value.id,
            value.readingStatus.name,
            value.startDate?.toEpochMilliseconds(),
            value.finishDate?.toEpochMilliseconds(),
            value.userRating,
            value.userReview,
            value.hasCustomCover,
            value.borrowedFrom,
            value.loanedTo,
            value.workId,
            value.trackingFormat.name,
            value.isOwned,
            value.userId,
        )
    },
    restore = { value ->
        UserBook(
             synopsys = value[0] as? String,
             image = value[1] as? String,
             pages = value[2] as Int,
             datePublished = value[3] as? String,
             authors = value[4] as? String,
             title = value[5] as? String,
             isbn13 = value[6] as? String,
             isbn = value[7] as? String,
             id = value[8] as String,
             readingStatus = ReadingStatus.valueOf(value[9] as String),
             startDate = (value[10] as Long?)?.let { Instant.fromEpochMilliseconds(it) },
             finishDate = (value[11] as Long?)?.let { Instant.fromEpochMilliseconds(it) },
             userRating = value[12] as? Float,
             userReview = value[13] as? String,
             hasCustomCover = value[14] as Boolean,
             borrowedFrom = value[15] as? String,
             loanedTo = value[16] as? String,
             workId = value[17] as? String,
             trackingFormat = TrackingFormat.valueOf(value[18] as String),
             isOwned = value[19] as Boolean,
             userId = value[20] as String,
        )
    }
)
