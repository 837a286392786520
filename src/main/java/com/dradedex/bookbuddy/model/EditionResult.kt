/*
 * Serializable wrapper that decodes a JSON object's entries array into a list of Edition values.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

@Serializable
data class EditionResult(
    var entries: List<Edition>
)
