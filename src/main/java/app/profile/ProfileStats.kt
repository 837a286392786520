package app.profile

import com.dradedex.bookbuddy.model.UserStats
import com.dradedex.bookbuddy.model.UserStatsRecords

import kotlinx.datetime.Instant

/**
 * Immutable profile statistics.
 */
data class ProfileStats(
    val readingLogsByDay   : Map<Instant?, Int?>?,
    val userStats          : UserStats,
    val booksThisYear      : Int,
    val userStatsRecords   : UserStatsRecords
)
