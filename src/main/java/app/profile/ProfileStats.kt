package app.profile

import com.dradedex.bookbuddy.model.UserStats
import com.dradedex.bookbuddy.model.UserStatsRecords

import com.dradedex.bookbuddy.model.ReadingLog
import kotlinx.datetime.DayOfWeek

/**
 * Immutable profile statistics.
 */
data class ProfileStats(
    val readingLogsByDay   : Map<DayOfWeek, List<ReadingLog>>,
    val userStats          : UserStats,
    val booksThisYear      : Int,
    val userStatsRecords   : UserStatsRecords
)
