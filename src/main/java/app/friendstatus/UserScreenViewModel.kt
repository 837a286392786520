/*
 * Starts a list of users at Loading, and loadUser replaces it with the repository's friends of the
 * given user. The list is exposed read-only as uiState for the screen to collect.
 */
package app.friendstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UiState
import com.dradedex.bookbuddy.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserScreenViewModel(
  private val usersRepository: app.repository.UsersRepository,
) : ViewModel() {

  private val userState: MutableStateFlow<UiState<List<User>>> = MutableStateFlow(UiState.Loading)


  /**
   * Sharing stops as soon as the last collector leaves, and Loading shows until the first value
   * arrives.
   */
  val uiState: StateFlow<UiState<List<User>>> = userState.stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(0),
    initialValue = UiState.Loading
  )


  // Fetches the user and publishes the result as the new UI state
  fun loadUser(userId: String) {
    viewModelScope.launch {
      userState.update {
        // Each call replaces the whole previous value, because the current state passed to update
        // is ignored.
        usersRepository.getFriendsOfUser(userId).toUiState()
      }
    }

  }

}
