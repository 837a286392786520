/*
 * Gathers one user's profile, reading logs grouped by weekday, stats, record stats and a count of
 * books this year for one screen.
 */
package app.friendstatus

import com.dradedex.bookbuddy.model.ReadingLog
import com.dradedex.bookbuddy.model.User
import kotlinx.datetime.DayOfWeek
import com.dradedex.bookbuddy.model.UserStats
import com.dradedex.bookbuddy.model.UserStatsRecords

data class UserScreenData(
  val user: User,
  val readingLogsByDay: Map<DayOfWeek, List<ReadingLog>>?,
  val userStats: UserStats,
  val booksThisYear: Int,
  val userStatsRecords: UserStatsRecords
)
