/*
 * Fetches the user's books for one reading status once, at construction, and publishes the result
 * as a UiState through state, which starts at Loading.
 */
package app.mybooks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UiState
import app.repository.SupabaseBookRepository
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBook
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BookStatusViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    readingStatus: ReadingStatus
): ViewModel() {
    private val uiStateFlow = MutableStateFlow<UiState<List<UserBook>>>(UiState.Loading)

    /**
     * WhileSubscribed keeps the upstream sharing active only while state has collectors.
     */
    val state: StateFlow<UiState<List<UserBook>>> =
        uiStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.Loading)

    init {
        updateReadingStatus(readingStatus)
    }

    /**
     * Emits Loading before fetching; NONE loads all books through observeBooks, and any other
     * status asks getBooksByStatus for that status only.
     */
    private fun updateReadingStatus(readingStatus: ReadingStatus) {
        viewModelScope.launch {
            uiStateFlow.emit(UiState.Loading)
            if (readingStatus != ReadingStatus.NONE) {
                val statusBooks = userBooksRepository.getBooksByStatus(readingStatus)
                uiStateFlow.emit(statusBooks.toUiState())
            } else {
                val allBooks = userBooksRepository.observeBooks()
                uiStateFlow.emit(allBooks.toUiState())
            }
        }
    }
}
