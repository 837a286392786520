/*
 * Runs user searches and keeps the search screen's state in one private mutable flow, exposed
 * read-only through state. search marks the results as loading and stores the query, then calls
 * the repository and sets either the returned users or an error message. onSearchTextChanged only
 * updates the box text and starts no search.
 */
package app.search

import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope

import app.repository.UsersRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(private val usersRepository: UsersRepository) : ViewModel() {

    private val mutableState = MutableStateFlow(SearchScreenState()) // encapsulation
    /**
     * Shared in the view model's scope only while it has subscribers, and starts from a fresh
     * default state.
     */
    val state: StateFlow<SearchScreenState> = mutableState.stateIn(
        viewModelScope.coroutineScope,
        SharingStarted.WhileSubscribed(),
        SearchScreenState()
    )

    fun search(query: String) {
        viewModelScope.coroutineScope.launch {
            mutableState.update { oldState ->
                oldState.copy(searchResults = SearchResult.Loading, lastQuery = query)
            }

            val result = usersRepository.searchUsers(query)
            // execute gets a success callback and a failure callback; a null error or message
            // gives an Error with a null message.
            result.execute({ items ->
                mutableState.update { oldState ->
                    oldState.copy(searchResults = SearchResult.Success(items))
                }
            }, { err ->
                mutableState.update { oldState ->
                    oldState.copy(searchResults = SearchResult.Error(err?.message))
                }
            })
        }
    }

    fun onSearchTextChanged(text: String) {
        viewModelScope.coroutineScope.launch {
            mutableState.update { oldState ->
                oldState.copy(searchBoxText = text)
            }
        }
    }
}
