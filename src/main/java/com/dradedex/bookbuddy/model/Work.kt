package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a record missing any key still decodes; authors and description
 * use custom serializers.
 */
@Serializable
data class Work(
    var title: String = "",
    var subjects: List<String>? = null,
    @Serializable(with = AuthorSerializer::class)
    var authors: List<AuthorKey>? = null,
    var key: String = "",
    @Serializable(with = WorkDescriptionSerializer::class)
    var description: String? = null,
    var covers: List<Int>? = null,
    val location: String = ""
) {
    // Medium-size cover image URL for the first cover id, or null when there is none
    val firstCoverImageUrl get() = covers?.firstOrNull()?.let {
        "${app.core.Endpoints.coversUrl}/b/id/${it}-M.jpg?default=false"
    }
}
