/*
 * Holds one feed entry decoded with kotlinx.serialization from snake_case JSON keys, with the
 * timestamp parsed from an ISO-8601 string into an Instant.
 */
package com.dradedex.bookbuddy.model

import kotlinx.datetime.Instant as DateValue
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateValueSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, only userRating and minutesRead may be missing from the input,
 * because only they have defaults. The other nullable fields still need their key, even when its
 * value is null.
 */
@Serializable
data class FeedPost(
    @SerialName("id") val id: String,
    @SerialName("display_name") val userDisplayName: String,
    @SerialName("profile_image") val userImage: String?,
    @SerialName("timestamp") @Serializable(with = DateValueSerializer::class) val timestamp: DateValue,
    @SerialName("post_type") val postType: PostType,
    @SerialName("book_title") val bookTitle: String,
    @SerialName("book_image") val bookImage: String?,
    @SerialName("unique_reactions") val uniqueReactions: String?,
    @SerialName("reaction_count") val reactionCount: Int,
    @SerialName("user_rating") val userRating: Float? = null,
    @SerialName("minutes_read") val minutesRead: Int? = null,
    @SerialName("user_id") val userId: String,
    @SerialName("book_id") val bookId: String
)
