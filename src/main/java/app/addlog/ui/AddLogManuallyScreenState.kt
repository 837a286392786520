/*
 * Holds the manual reading-log form's data: raw text for current page, percentage and minutes,
 * each paired with an error flag, plus the finished flag, chosen date, save progress, dialog
 * visibility and the book being logged.
 */
package app.addlog.ui

import app.core.today
import app.savetimedreading.SaveState
import com.dradedex.bookbuddy.model.UserBookWithStats
import kotlinx.datetime.LocalDate

data class AddLogManuallyScreenState(
    val date: LocalDate = LocalDate.today(),
    val currentPageText: String,
    val currentPageError : Boolean = false,
    val currentPercentageText : String,
    val currentPercentageError: Boolean = false,
    val minutesReadText : String,
    val minutesReadError: Boolean = false,
    val isFinished: Boolean = false,
    val logSaveState : SaveState = SaveState.USER_EDITING,
    val showAreYouSureDialog : Boolean = false,
    val showRateBookDialog : Boolean = false,
    val book: UserBookWithStats = UserBookWithStats(),
){
    /**
     * True when any of the three input error flags is set; the finished flag, save state and
     * dialogs are not considered.
     */
    fun hasAnyError() = currentPageError ||
            currentPercentageError ||
            minutesReadError
}
