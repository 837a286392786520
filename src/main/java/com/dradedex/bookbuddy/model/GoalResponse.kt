/*
 * Decodes a serialized payload whose book_goal field holds the integer goal.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalResponse(@SerialName("book_goal") val goal: Int)
