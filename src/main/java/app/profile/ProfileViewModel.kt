/*
 * Holds the profile screen state in one MutableStateFlow and exposes it read-only through stateIn.
 * On construction it starts a one-shot stats fetch, a friend-request observer and a profile-state
 * collector, all in viewModelScope. Each writer changes only its own fields with uiState.update,
 * so writes from the three coroutines don't overwrite one another's fields. The cache channels are
 * named per current user and are released when the view model is cleared.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.FetchResult
import app.core.UiState
import app.repository.FriendshipRepository
import app.repository.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val friendRequestsRepository: FriendshipRepository,
    private val authRepository: AccountManager
) : ViewModel() {

    private val uiState = MutableStateFlow(ProfileScreenState())
    /**
     * WhileSubscribed without a timeout stops sharing as soon as the last subscriber leaves.
     */
    val state: StateFlow<ProfileScreenState> = uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ProfileScreenState()
    )

    /**
     * The user id is read once, at construction, so a later account change does not rename either
     * channel.
     */
    private val profileCache =
        profileRepository.createChannel("profile-${authRepository.getCurrentUserIdOrBlank()}")

    private val friendRequestsCache =
        profileRepository.createChannel("friend-requests-${authRepository.getCurrentUserIdOrBlank()}")

    /**
     * This block runs after the property initializers above it, so friendRequestsCache already
     * exists when observeFriendRequests uses it.
     */
    init {
        loadProfile()
        observeFriendRequests()

        viewModelScope.launch {
            profileRepository.getState().collect(ProfileCollector(uiState::update))
        }
    }

    private fun fetchProfile() {
        viewModelScope.launch {
            // Loading is set before the request, so the UI shows progress. Any non-success result
            // becomes an Error and leaves both friend counts as they were.
            uiState.update { it.copy(profileStats = UiState.Loading) }

            when (
                val result = profileRepository.loadProfileScreen()
            ) {
                is FetchResult.SuccessResult -> {
                    // FriendRequestsCollector also writes friendRequestCount, so whichever update
                    // runs last wins.
                    uiState.update {
                        it.copy(
                            profileStats = result.data.profileStats,
                            friendCount = result.data.friendCount,
                            friendRequestCount = result.data.friendRequestCount
                        )
                    }
                }

                else -> {
                    uiState.update { it.copy(profileStats = UiState.Error("Error getting profile data")) }
                }
            }
        }
    }

    /**
     * Each call launches a new fetch, and overlapping calls are not merged.
     */
    fun loadProfile() {
        fetchProfile()
    }

    private fun observeFriendRequests() {
        viewModelScope.launch {
            val friendRequests = friendRequestsRepository.observeFriendRequests(friendRequestsCache)
            friendRequests.collect(FriendRequestsCollector(uiState::update))
        }
    }

    // viewModelScope is already cancelled here, so the channels are left from a scope of their own.
    override fun onCleared() {
        // This scope is not stored, so nothing here cancels the job. The two channels are
        // unsubscribed one after the other.
        CoroutineScope(Dispatchers.IO).launch {
            profileCache.unsubscribe()
            friendRequestsCache.unsubscribe()
        }
    }
}
