/*
 * Serializable edition details whose snake_case JSON keys map onto these fields; a missing key
 * leaves its field null.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Edition(
    @SerialName("number_of_pages") var numberOfPages: Int? = null,
    @SerialName("publish_date") var publishDate: String? = null
)
