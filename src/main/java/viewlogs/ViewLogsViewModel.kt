package viewlogs

import app.core.UiState
import app.repository.ReadingLogRepository
import com.dradedex.bookbuddy.model.ReadingLog
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** One book's reading logs, newest first; a deleted log leaves the list once the server has dropped it. */
class ViewLogsViewModel(
    private val bookId: String,
    private val readingLogRepository: ReadingLogRepository,
) : ViewModel() {
    private val _state = MutableStateFlow<UiState<List<ReadingLog>>>(UiState.Loading)
    val state = _state.asStateFlow()

    init {
        loadLogs()
    }

    private fun loadLogs() {
        viewModelScope.coroutineScope.launch {
            _state.value = readingLogRepository.getReadingLogs(bookId).toUiState()
        }
    }

    fun deleteLog(id: String) {
        viewModelScope.coroutineScope.launch {
            readingLogRepository.deleteReadingLog(id)
            loadLogs()
        }
    }
}
