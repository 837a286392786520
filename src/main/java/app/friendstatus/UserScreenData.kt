package app.friendstatus

import com.dradedex.bookbuddy.model.User
import com.dradedex.bookbuddy.model.UserStats
import com.dradedex.bookbuddy.model.UserStatsRecords

/**
 * Only readingLogsByDay may be null; every other field is required.
 */
data class UserScreenData(
  val user: User,
  val readingLogsByDay: Map<*, *>?,
  val userStats: UserStats,
  val booksThisYear: Int,
  val userStatsRecords: UserStatsRecords
)
