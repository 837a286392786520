/*
 * Holds the dialog's form: typed page and percentage text with error flags, the finished flag,
 * elapsed time, the book and the save phase, dated today by default.
 */
package app.savetimedreading

import kotlinx.datetime.LocalDate
import app.core.today
import com.dradedex.bookbuddy.model.UserBookWithStats

data class SaveTimedReadingDialogState(
    val logSaveState : SaveState = SaveState.USER_EDITING,
    val date: LocalDate = LocalDate.today(),
    val currentPageText : String = "",
    val currentPageError : Boolean = false,
    val currentPercentageText : String = "",
    val currentPercentageError : Boolean = false,
    val isFinished : Boolean = false,
    val elapsedTime : String = "",
    val book : UserBookWithStats = UserBookWithStats(),
)
