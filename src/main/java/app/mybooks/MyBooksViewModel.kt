package app.mybooks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.FetchResult
import app.core.UiState
import app.repository.SupabaseBookRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A View Model class that handles the loading of the lists of recently added, wishlist and finished books
 *
 */
class MyBooksViewModel(private val userBooksRepository: SupabaseBookRepository) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<UiState<MyBooksScreenState>>(UiState.Loading)
    val state: StateFlow<UiState<MyBooksScreenState>> =
        uiStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.Loading)

    init {
        loadBooks()
    }

    /**
     * Loads the user's recently added, want-to-read and finished books into a new instance of
     * [MyBooksScreenState] and emits this instance to uiState StateFlow
     */
    fun loadBooks() {
        viewModelScope.launch {
            // loadBooks is public and can be called again to refresh, so each run first resets the
            // screen to Loading.
            uiStateFlow.emit(UiState.Loading)
            // The three fetches run one after another in this coroutine, not in parallel.
            val recentlyAdded = userBooksRepository.getRecentBooks()
            val wishlist = userBooksRepository.getWantToReadBooks()
            val finished = userBooksRepository.getRecentlyFinishedBooks()
            // The screen is built only if all three lists load. Any single failure emits one Error
            // and drops the lists that did load.
            if (
                recentlyAdded is FetchResult.SuccessResult &&
                wishlist is FetchResult.SuccessResult &&
                finished is FetchResult.SuccessResult
            ) {
                uiStateFlow.emit(
                    UiState.Success(
                        MyBooksScreenState(recentlyAdded.data, wishlist.data, finished.data))
                )
            } else {
                uiStateFlow.emit(UiState.Error())
            }
        }
    }

}
