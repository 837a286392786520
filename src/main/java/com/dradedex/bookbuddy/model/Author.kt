/*
 * Holds a serializable author record; photos and birth date may be absent, and birth date is read
 * from birth_date.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val name: String,
    val photos: List<Int>? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
)
