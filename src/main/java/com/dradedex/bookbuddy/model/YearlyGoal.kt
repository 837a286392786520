/*
 * One user's book goal for a year, serialized with snake_case field names.
 */
package com.dradedex.bookbuddy.model

import app.core.UuidGenerator
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new id is generated when none is given; book_goal is encoded even when null.
 */
@Serializable
data class YearlyGoal(
    val id: String = UuidGenerator.generateUuid(),
    @SerialName("user_id")
    val userId: String,
    val year: String,
    @EncodeDefault
    @SerialName("book_goal")
    val bookGoal: Int? = null
)
