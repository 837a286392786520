/*
 * A serializable record of one emoji reaction, tying a user to a post and its poster.
 */
package com.dradedex.bookbuddy.model

import app.core.UuidGenerator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostReaction(
    val id: String = UuidGenerator.generateUuid(),
    @SerialName("emoji") val emoji: String,
    @SerialName("user_id") val userId: String,
    @SerialName("post_id") val postId: String,
    @SerialName("poster_id") val posterId: String
)
