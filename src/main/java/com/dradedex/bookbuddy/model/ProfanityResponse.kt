/*
 * Decodes a reply whose containsProfanity field, named as the property, flags profane text.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfanityResponse(
    val containsProfanity: Boolean
)
