package app.friendstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.FetchResult
import app.core.UiState
import app.repository.FeedRepository
import app.repository.FriendshipRepository
import app.repository.UsersRepository
import app.repository.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FriendStatusViewModel(
    val userId : String,
    private val profileRepository: ProfileRepository,
    private val authRepository: AccountManager,
    private val friendRequestsRepository: FriendshipRepository,
    private val feedRepository: FeedRepository,
    private val usersRepository: UsersRepository

) : ViewModel() {

    /**
     * Single source of all screen fields; every writer goes through update so concurrent
     * coroutines never lose each other's changes.
     */
    private val  profileState : MutableStateFlow<UserScreenState> = MutableStateFlow(UserScreenState())
    /**
     * Until a collector subscribes, readers see a fresh UserScreenState() rather than
     * profileState's current value.
     */
    val state: StateFlow<UserScreenState> =
        profileState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UserScreenState())

    private val statusKey = feedRepository.createChannel("friendStatus-$userId")

    private fun loadFriendStatus () {
        viewModelScope.launch {
            // The success handler is the first parameter; the other handlers keep their defaults.
            usersRepository.getFriendshipStatus(userId).execute({ friendStatus ->
                profileState.update { it.copy(friendStatus = friendStatus) }
            })
        }
    }

    private fun loadProfile() {
        viewModelScope.launch {
            // The two loads run one after the other, and the state changes only once both have
            // returned.
            val profileData = profileRepository.loadUserProfile(userId)
            val numberOfFriends = usersRepository.countFriendships(userId)

            // A failed friend count shows the profile with no friends counted.
            if (profileData is FetchResult.SuccessResult) {
                profileState.update {
                    it.copy(
                        userData = UiState.Success(profileData.data),
                        friendCount = (numberOfFriends as? FetchResult.SuccessResult)?.data ?: 0
                    )
                }
            }
            else profileState.update { it.copy(userData = UiState.Error("Error getting profile data")) }
        }
    }

    private fun observeFriendState() {
        viewModelScope.launch {
            // The shared flow's current value belongs to whichever user was acted on last, so only
            // later changes are taken.
            friendRequestsRepository.getFriendState().drop(1).collect { friendState ->
                profileState.update { it.copy(friendStatus = friendState) }
            }
        }
    }

    /**
     * Return values are discarded; after each call the status is fetched again, because the shared
     * getFriendState flow does not emit a status it already holds.
     */
    fun addFriend() {
        viewModelScope.launch {
            friendRequestsRepository.addFriend(userId)
            loadFriendStatus()
        }
    }

    fun cancelFriendRequest() {
        viewModelScope.launch {
            friendRequestsRepository.cancelFriendRequest(userId)
            loadFriendStatus()
        }
    }

    fun rejectRequest() {
        viewModelScope.launch {
            friendRequestsRepository.rejectFriendRequest(userId)
            loadFriendStatus()
        }
    }

    fun removeFriend() {
        viewModelScope.launch {
            friendRequestsRepository.removeFriend(userId)
            loadFriendStatus()
        }
    }

    fun sendFriendRequest() {
        viewModelScope.launch {
            friendRequestsRepository.sendFriendRequest(userId)
            loadFriendStatus()
        }
    }

    // viewModelScope is already cancelled here, so the channel is left from a scope of its own.
    public override fun onCleared(){
        CoroutineScope(Dispatchers.IO).launch {
            feedRepository.unsubscribe(statusKey)
        }
    }
    /**
     * Each call starts its own coroutine, and none waits for another to finish.
     */
    init {
        println("FriendStatus starting viewmodel")
        loadProfile()
        loadFriendStatus()
        observeFriendState()
    }
}
