/*
 * Plain, unserialized pairing of a nullable YearlyGoal with an integer progress count.
 */
package com.dradedex.bookbuddy.model

data class GoalProgress(
    val goal: YearlyGoal?,
    val progress: Int
)
