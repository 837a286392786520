package app.feed

import app.core.UiState
import com.dradedex.bookbuddy.model.FeedPost
import com.dradedex.bookbuddy.model.PostReaction

/** The feed screen's state: the posts, and the signed-in user's reactions to them. */
data class SaveState(
    val uiState: UiState<List<FeedPost>> = UiState.Loading,
    val reactions: List<PostReaction> = emptyList(),
)
