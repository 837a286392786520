/*
 * Serializable aggregate rating figures for a book, read from snake_case keys.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to zero, so input missing them still decodes.
 */
@Serializable
data class GlobalBook(
    @SerialName("average_rating") val averageRating: Float = 0f,
    @SerialName("total_ratings") val totalRatings: Int = 0,
    @SerialName("total_users") val totalUsers: Int = 0,
)
