/*
 * Holds the scan screen's state: how far each scanned ISBN has got, keyed by ISBN, and the chosen
 * reading status.
 */
package addbook

import com.dradedex.bookbuddy.model.UserBookWithStats

import app.core.UiState
import com.dradedex.bookbuddy.model.ReadingStatus

data class ScanBookState(
    val addedBooks: Map<String, UiState<UserBookWithStats>> = emptyMap(),
    val selectedStatus: ReadingStatus = ReadingStatus.WANT_TO_READ
)
