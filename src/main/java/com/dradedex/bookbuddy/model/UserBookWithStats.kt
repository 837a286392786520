/*
 * Holds a user's copy of a book together with reading progress, and maps it to and from JSON
 * through kotlinx.serialization using snake_case field names. Derived values such as percent read,
 * cover URL and time remaining are computed on demand from the stored fields rather than kept in
 * sync. asUserBook drops the progress counters when converting to the plain UserBook.
 */
package com.dradedex.bookbuddy.model

import app.core.Endpoints
import app.core.formatMinutes
import kotlinx.datetime.Instant
import app.core.UuidGenerator
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.math.roundToInt

/**
 * Fields marked EncodeDefault are written even when they hold their defaults; startDate lacks it,
 * so a null start date is left out of the output. synopsys is Transient and never read or written.
 * id gets a fresh UUID whenever it is not supplied.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UserBookWithStats(
    @Transient
    val synopsys: String? = null,
    @EncodeDefault
    var image: String? = null,
    @EncodeDefault
    val pages: Int = 0,
    @EncodeDefault
    @SerialName("date_published")
    val datePublished: String? = null,
    @EncodeDefault
    val authors: String? = null,
    @EncodeDefault
    val title: String? = null,
    @EncodeDefault
    val isbn13: String? = null,
    @EncodeDefault
    val isbn: String? = null,
    @EncodeDefault
    val id: String = UuidGenerator.generateUuid(),
    @EncodeDefault
    @SerialName("pages_read")
    var pagesRead: Int = 0,
    @EncodeDefault
    @SerialName("minutes_read")
    val minutesRead: Int = 0,
    @EncodeDefault
    @SerialName("reading_status")
    var readingStatus: ReadingStatus = ReadingStatus.NONE,
    @SerialName("start_date")
    var startDate: Instant? = null,
    @EncodeDefault
    @SerialName("finish_date")
    var finishDate: Instant? = null,
    @EncodeDefault
    @SerialName("user_rating")
    val userRating: Float? = null,
    @EncodeDefault
    @SerialName("user_review")
    val userReview: String? = null,
    @EncodeDefault
    @SerialName("borrowed_from")
    val borrowedFrom: String? = null,
    @EncodeDefault
    @SerialName("loaned_to")
    val loanedTo: String? = null,
    @EncodeDefault
    @SerialName("work_id")
    val workId: String? = null,
    @EncodeDefault
    @Serializable(with = TrackingFormatSerializer::class)
    @SerialName("tracking_format")
    val trackingFormat: TrackingFormat = TrackingFormat.PAGES,
    @EncodeDefault
    @SerialName("percent_read")
    var percentRead: Int = 0,
    @EncodeDefault
    @SerialName("is_owned")
    val isOwned: Boolean = false,
    @EncodeDefault
    @SerialName("user_id")
    var userId: String = "",
    @EncodeDefault
    @SerialName("has_custom_cover")
    var hasCustomCover: Boolean = false,
) {
    // Rounds to the nearest whole percent: 45 of 200 pages gives 22.5, which becomes 23.
    fun pagesToPercent(): Int {
        return if (pages > 0) {
            return (pagesRead.toFloat() / pages * 100).roundToInt()
        } else {
            0
        }
    }

    // Arguments are positional, so their order must match the UserBook constructor; pagesRead,
    // minutesRead and percentRead are not passed.
    fun asUserBook(): UserBook {
        return UserBook(
            synopsys,
            image,
            pages,
            datePublished,
            authors,
            title,
            isbn13,
            isbn,
            id,
            readingStatus,
            startDate,
            finishDate,
            userRating,
            userReview,
            hasCustomCover,
            borrowedFrom,
            loanedTo,
            workId,
            trackingFormat,
            isOwned,
            userId
        )
    }

    // A custom cover is looked up in public storage by book id as a jpg, ignoring image.
    val coverImage: String? get() {
        return if (hasCustomCover) {
            "${Endpoints.supabaseUrl}/storage/v1/object/public/custom-cover-images/$id.jpg"
        } else {
            image
        }
    }

    // Estimates the minutes left from the reading rate so far; without a rate, assumes 1.5 minutes per page.
    fun getTimeRemaining(): String {
        var minutes = 0.0
        if (trackingFormat == TrackingFormat.PAGES) {
            // pagesRead divided by hours read: 50 pages in 100 minutes gives 30.
            val pagesPerSecond = if (minutesRead == 0) 0.0 else (pagesRead / (minutesRead / 60.0))
            val pagesRemaining = pages - pagesRead
            // With 300 pages, 250 remain, and 250 / 30 * 60 gives 500 minutes.
            val minutesRemaining = if (pagesPerSecond == 0.0) (1.5 * pagesRemaining) else (pagesRemaining / pagesPerSecond) * 60
            minutes = minutesRemaining
        } else {
            val percentPerSecond = if (minutesRead == 0) 0.0 else (percentRead / (minutesRead / 60.0))
            val percentRemaining = 100 - percentRead
            // Without a rate, this branch scales with total pages, not with percentRemaining.
            val minutesRemaining = if (percentPerSecond == 0.0) (1.5 * pages) else (percentRemaining / percentPerSecond) * 60
            minutes = minutesRemaining
        }

        // toInt truncates, so 499.9 minutes is shown as 499.
        return formatMinutes(minutes.toInt())
    }

    // A null or empty borrowedFrom counts as not borrowed; isLoaned treats loanedTo the same way.
    fun isBorrowed(): Boolean = !borrowedFrom.isNullOrEmpty()

    fun isLoaned(): Boolean = !loanedTo.isNullOrEmpty()

}
