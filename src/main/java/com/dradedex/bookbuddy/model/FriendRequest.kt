/*
 * Serializable record of a friend request sent from one user to another.
 */
package com.dradedex.bookbuddy.model

import app.core.UuidGenerator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no id is passed, one comes from UuidGenerator.
 */
@Serializable
data class FriendRequest (
    val id: String = UuidGenerator.generateUuid(),
    @SerialName("requesting_user_id") val requestingUserId: String,
    @SerialName("requestee_user_id") val requesteeUserId: String
)
