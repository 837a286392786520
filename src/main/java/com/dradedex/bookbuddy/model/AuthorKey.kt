/*
 * Serializable pair of KeyElement values, one for the type and one for the author.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthorKey(
    var type: KeyElement,
    var author: KeyElement,
)
