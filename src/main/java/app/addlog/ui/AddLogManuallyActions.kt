package app.addlog.ui

import kotlinx.datetime.LocalDate

/** What the manual log form takes from its screen. */
interface AddLogManuallyActions {
    fun setDate(date: LocalDate)
    fun setCurrentPage(text: String)
    fun onCurrentPageChanged(text: String)
    fun setMinutesRead(text: String)
    fun setFinished(value: Boolean)
    fun saveReadingLog(onComplete: () -> Unit)
    fun updatePercentRead(percent: Float, onComplete: () -> Unit)
}
