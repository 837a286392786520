/*
 * Holds one user's record of a book as a serializable data class; its id defaults to a freshly
 * generated UUID, the synopsys value is never serialized, and the getter-only properties below
 * have no backing field, so they are computed on access and not serialized.
 */
package com.dradedex.bookbuddy.model

import kotlinx.datetime.Instant as DateValue
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.core.Endpoints
import app.core.UuidGenerator.generateUuid

// Every field except startDate is always written, even when it holds its default
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UserBook(
    @Transient val synopsys: String? = null,
    @EncodeDefault var image: String? = null,
    @EncodeDefault val pages: Int = 0,
    @EncodeDefault @SerialName("date_published") val datePublished: String? = null,
    @EncodeDefault val authors: String? = null,
    @EncodeDefault val title: String? = null,
    @EncodeDefault val isbn13: String? = null,
    @EncodeDefault val isbn: String? = null,
    @EncodeDefault val id: String = generateUuid(),
    @EncodeDefault @SerialName("reading_status") var readingStatus: ReadingStatus = ReadingStatus.NONE,
    @SerialName("start_date") var startDate: DateValue? = null,
    @EncodeDefault @SerialName("finish_date") var finishDate: DateValue? = null,
    @EncodeDefault @SerialName("user_rating") val userRating: Float? = null,
    @EncodeDefault @SerialName("user_review") val userReview: String? = null,
    @EncodeDefault @SerialName("has_custom_cover") var hasCustomCover: Boolean = false,
    @EncodeDefault @SerialName("borrowed_from") val borrowedFrom: String? = null,
    @EncodeDefault @SerialName("loaned_to") val loanedTo: String? = null,
    @EncodeDefault @SerialName("work_id") val workId: String? = null,
    @EncodeDefault @SerialName("tracking_format") @Serializable(with = TrackingFormatSerializer::class)
    val trackingFormat: TrackingFormat = TrackingFormat.PAGES,
    @EncodeDefault @SerialName("is_owned") val isOwned: Boolean = false,
    @EncodeDefault @SerialName("user_id") var userId: String = "",
) {
    /**
     * The custom-cover path is built from the endpoint base URL and this book's id, so id "abc"
     * gives a name ending "custom-cover-images/abc.jpg".
     */
    val coverImage: String?
        get() = if (hasCustomCover) {
            "${Endpoints.supabaseUrl}/storage/v1/object/public/custom-cover-images/$id.jpg"
        } else {
            // Without a custom cover, this returns the image field unchanged, which may be null.
            image
        }

    /**
     * Both null and "" count as not borrowed, while a blank string such as " " counts as borrowed.
     */
    val isBorrowed: Boolean get() = !borrowedFrom.isNullOrEmpty()
    /**
     * Uses the same null-or-empty rule as isBorrowed, applied to loanedTo.
     */
    val isLoaned: Boolean get() = !loanedTo.isNullOrEmpty()
}
