package friendrequests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.core.UiState
import app.repository.FriendshipRepository
import com.dradedex.bookbuddy.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The users who sent the signed-in user a friend request, kept up to date over realtime. */
class FriendRequestsViewModel(
    private val friendRequestsRepository: FriendshipRepository,
    authRepository: AccountManager
) : ViewModel() {

    private val requestsState = MutableStateFlow<UiState<List<User>>>(UiState.Loading)
    val state: StateFlow<UiState<List<User>>> = requestsState

    private val requestsChannel =
        friendRequestsRepository.createChannel("friend-requests-list-${authRepository.getCurrentUserIdOrBlank()}")

    init {
        viewModelScope.launch {
            friendRequestsRepository.observeFriendRequests(requestsChannel).collect { requestsState.value = it.toUiState() }
        }
    }

    fun acceptFriendRequest(userId: String) {
        viewModelScope.launch { friendRequestsRepository.addFriend(userId) }
    }

    fun rejectFriendRequest(userId: String) {
        viewModelScope.launch { friendRequestsRepository.rejectFriendRequest(userId) }
    }

    // viewModelScope is already cancelled here, so the channel is left from a scope of its own.
    override fun onCleared() {
        CoroutineScope(Dispatchers.IO).launch { friendRequestsRepository.unsubscribe(requestsChannel) }
    }
}
