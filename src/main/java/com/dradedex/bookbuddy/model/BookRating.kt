/*
 * Maps average_rating and total_ratings; each falls back to zero when the JSON omits it.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookRating(
    @SerialName("average_rating") val rating: Float = 0F,
    @SerialName("total_ratings") val totalRatings: Int = 0
)
