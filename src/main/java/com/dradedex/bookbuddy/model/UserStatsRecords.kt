/*
 * Two maximum values, each zero by default, with no serialization annotations.
 */
package com.dradedex.bookbuddy.model

data class UserStatsRecords(
    val maxMinutesRead:Int = 0,
    val maxPagesRead: Int = 0
)
