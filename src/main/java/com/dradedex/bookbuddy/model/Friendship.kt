/*
 * Serializable pairing of two user ids as one friendship.
 */
package com.dradedex.bookbuddy.model

import app.core.UuidGenerator
import kotlinx.serialization.Serializable

/**
 * The id defaults via UuidGenerator.
 */
@Serializable
data class Friendship (
    val id: String = UuidGenerator.generateUuid(),
    val user1: String,
    val user2: String
)
