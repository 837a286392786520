/*
 * Immutable snapshot of the yearly goal screen: the year shown, its goal progress and the books
 * finished in it.
 */
package yearlygoal

import app.core.UiState
import com.dradedex.bookbuddy.model.GoalProgress
import com.dradedex.bookbuddy.model.UserBook
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * By default the selected year is the current year in the system time zone, and both loads start
 * as Loading.
 */
data class YearlyGoalScreenState(
    val selectedYear: Int = Clock.System.todayIn(TimeZone.currentSystemDefault()).year,
    val goalProgress: UiState<GoalProgress> = UiState.Loading,
    val books: UiState<List<UserBook>> = UiState.Loading
)
