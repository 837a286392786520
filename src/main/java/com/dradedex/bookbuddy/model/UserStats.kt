/*
 * Plain counters with no serialization annotations; every count defaults to zero.
 */
package com.dradedex.bookbuddy.model

data class UserStats(
    val booksFinished: Int = 0,
    val readingSessions: Int = 0,
    val pagesRead: Int = 0,
    val minutesRead: Int = 0
)
