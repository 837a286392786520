/*
 * Describes one search result document for kotlinx.serialization: @SerialName maps snake_case keys
 * to properties, and every property has a default, so absent keys still decode.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing page median decodes as 0, not null, while an explicit null stays null.
 */
@Serializable
data class SearchDoc(
     var key: String = "",
     var title: String = "",
    @SerialName("publish_date")
     var publishDate: List<String> = listOf(),
    @SerialName("first_publish_year")
     var firstPublishYear: Int? = null,
    @SerialName("number_of_pages_median")
     var numberOfPagesMedian: Int? = 0,
     var isbn: List<String> = listOf(),
    @SerialName("cover_edition_key")
     var coverEditionKey: String? = null,
    @SerialName("cover_i")
     var coverI: Int? = null,
     var publisher: List<String> = listOf(),
    @SerialName("author_name")
     var authorName: List<String> = listOf()
)
