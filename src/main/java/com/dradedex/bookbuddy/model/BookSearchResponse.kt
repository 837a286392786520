/*
 * Each search response field has a default, so partial JSON still decodes, and offset may also be
 * null.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

@Serializable
data class BookSearchResponse(
    var numFound: Int = 0,
    var start: Int = 0,
    var docs: List<SearchDoc> = listOf(),
    var q: String = "",
    var offset: Int? = 0
)
