/*
 * Wraps biography text in one serializable string field named value.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthorBio(val value: String)
