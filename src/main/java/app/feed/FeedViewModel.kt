/*
 * Loads a feed in three dependent steps and then keeps it as state for the screen. The steps are
 * fetching friend ids, then the reviewed posts for those friends, then the reactions on those
 * posts. Each step turns a callback-style `execute` into a suspending call, so the steps run one
 * after another on the IO dispatcher. The posts and reactions are published together as one
 * `SaveState`. Adding or removing a reaction changes the local state first and only then calls the
 * repository.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UiState
import app.repository.FeedRepository
import app.repository.UsersRepository
import app.repository.PostReactionRepository
import com.dradedex.bookbuddy.model.FeedPost
import com.dradedex.bookbuddy.model.PostReaction
import kotlin.coroutines.resume
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FeedViewModel(
    private val feedRepository: FeedRepository,
    private val postReactionsRepository: PostReactionRepository,
    private val usersRepository: UsersRepository
) : ViewModel() {
    private val stateFlow = MutableStateFlow(SaveState())
    /**
     * `WhileSubscribed(0L)` stops sharing as soon as the last collector leaves, and `SaveState()`
     * is the value seen before the first load finishes.
     */
    val state: StateFlow<SaveState> = stateFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(0L),
        SaveState()
    )

    /**
     * The channel is created with the ViewModel and is passed to `feedRepository.unsubscribe` in
     * `onCleared`.
     */
    private val reactionsListener =
        postReactionsRepository.createChannel("post_reactions_listener")

    init {
        // The feed is loaded once, when the ViewModel is constructed; nothing here loads it again.
        loadFeed()
    }

    private fun loadFeed() {
        viewModelScope.launch(Dispatchers.IO) {
            val getFriendsList = fetchUsers()
            val getListOfReviewedPosts = loadReactions(getFriendsList)
            val listOfPostIds = getListOfReviewedPosts.map { it.id }

            val postReactions = fetchPostReactions(listOfPostIds)

            // A compare-and-set loop rebuilds from the latest value until no other write has come
            // in between, so fields other than `uiState` and `reactions` keep their concurrent
            // changes.
            while (true) {
                val oldState = stateFlow.value
                if (stateFlow.compareAndSet(
                        oldState, oldState.copy(
                            uiState = UiState.Success(getListOfReviewedPosts.toImmutableList()),
                            reactions = postReactions
                        )
                    )
                ) break
            }
        }
    }

    /**
     * `onSuccess` resumes the caller with the friend ids. `continuation.cancel()` cancels the
     * suspended `loadFeed` coroutine, and the state emitted next is a fresh `SaveState`, so any
     * reactions already held are dropped.
     */
    private suspend fun fetchUsers(): List<String> = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val friendRepository = usersRepository.getFriends()
            friendRepository.execute(
                onSuccess = { continuation.resume(it) },
                onError = {
                    // The error state is shown and the feed load stops here.
                    continuation.cancel()
                    launch {
                        stateFlow.emit(SaveState(uiState = UiState.Error()))
                    }

                }
            )
        }
    }

    /**
     * This follows the same pattern as `fetchUsers`, with the friend ids passed on to
     * `fetchReviewedPosts`.
     */
    private suspend fun loadReactions(list: List<String>): List<FeedPost> = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val feedFlow = feedRepository.fetchReviewedPosts(list)

                feedFlow.execute(
                onSuccess = { continuation.resume(it) },
                onError = {
                    continuation.cancel()
                    launch {
                        stateFlow.emit(SaveState(uiState = UiState.Error()))
                    }

                }
            )
        }
    }

    /**
     * Unlike the two steps before it, a failure here resumes with an empty list, so the posts
     * still show, only without reactions.
     */
    private suspend fun fetchPostReactions(listOfPostsIds: List<String>): List<PostReaction> =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                postReactionsRepository.getPostReactions(listOfPostsIds)
                    .execute(
                        onSuccess = {
                            continuation.resume(it)
                        },
                        onError = {
                            continuation.resume(emptyList())
                        }
                    )
            }
        }

    /**
     * The change is applied to local state before the repository call. For example, with reactions
     * `[A:👍]`, `addReaction("A", "❤", p)` turns that entry into `A:❤`. With `"B"` instead, a new
     * `B:❤` entry is appended, with an empty `userId`.
     */
    fun addReaction(postId: String, emoji: String, posterId:String) {
        viewModelScope.launch {
            while (true) {
                val oldState = stateFlow.value
                val newList = oldState.reactions.toMutableList()
                // An entry already present for postId changes; a post with none gets a new one.
                if (newList.none { it.postId == postId }) newList.add(PostReaction(emoji = emoji, userId = "", postId = postId, posterId = posterId))
                // Every entry with a matching `postId` gets the new emoji, not just the first one.
                newList.forEachIndexed { index, state ->
                    if (state.postId == postId) {
                        newList[index] = state.copy(emoji = emoji)
                    }
                }

                val newState = oldState.copy(reactions = newList.toImmutableList())

                // On a lost race the loop starts over from the newer state, so a concurrent change
                // is not overwritten.
                if (stateFlow.compareAndSet(oldState, newState)) break
            }

            // This runs only after the local change has been published.
            postReactionsRepository.addPostReaction(postId, emoji, posterId)
        }
    }

    fun removeReaction(postId: String) {
        viewModelScope.launch {
            // `update` retries with compare-and-set in the same way, and it removes every entry
            // for `postId`.
            stateFlow.update { old -> old.copy(reactions = old.reactions.filter { it.postId != postId }) }
            postReactionsRepository.removePostReaction(postId)
        }
    }

    // viewModelScope is already cancelled here, so the channel is left from a scope of its own.
    override fun onCleared() {
        // The new scope is not held anywhere, so this job can outlive the ViewModel.
        CoroutineScope(Dispatchers.IO).launch {
            feedRepository.unsubscribe(reactionsListener)
        }
    }
}
