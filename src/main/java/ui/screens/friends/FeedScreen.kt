/*
 * Renders the friends feed by switching on the load state held in the given SaveState: a centered
 * spinner while loading, an illustrated add-friends prompt when a successful load returns no
 * posts, and otherwise a scrolling list of posts. Each post is paired with the first matching
 * reaction in the same state. Its click callbacks are rewrapped so callers receive the post, post
 * id, book id or user id. The screen keeps no state of its own; all navigation and reaction
 * changes leave through the lambdas.
 */
package ui.screens.friends

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.FeedPost
import com.dradedex.bookbuddy.model.PostType
import app.ui.components.LunaButton
import app.ui.components.LunaLoadingIndicator
import app.core.UiState
import app.extensions.FieldRegistry
import app.feed.SaveState
import app.reactions.FeedPost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd

/**
 * Shown only for a successful load with zero posts; the button passes clicks straight to the
 * caller's add-friends handler.
 */
@Composable
private fun EmptyState(onAddFriendsClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one at the bottom have equal weight, so they split the leftover
        // height evenly and keep the content centered vertically.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // The image is decorative, so it has no content description; it spans 60% of the column
        // width.
        Image(
            painter = painterResource(R.drawable.action_book_reading1), contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.6f)
        )
        Text(
            text = stringResource(FieldRegistry.EMPTY_STATE_TITLE.resourceId),
            modifier = Modifier.padding(horizontal = 32.dp).padding(top = 16.dp),
            textAlign = TextAlign.Center,
        )

        LunaButton(
            onClick = onAddFriendsClick,
            modifier = Modifier.padding(top = 32.dp),
            text = stringResource(FieldRegistry.EMPTY_STATE_SUBTITLE.resourceId),
            icon = Icons.Filled.PersonAdd
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun FeedScreen(
    state: SaveState,
    onReaction: (FeedPost, String) -> Unit,
    removeReaction:(String)->Unit,
    navigateToBookDetails: (String) -> Unit,
    navigateToUser : (String)->Unit,
    onAddFriendsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content animates each time uiState changes to an unequal value, such as going from
    // Loading to Success.
    AnimatedContent(
        targetState = state.uiState,
        modifier = modifier,
        label = "screen state"
    ) { screenState ->
        when (screenState) {
            is UiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    LunaLoadingIndicator(Modifier.align(Alignment.Center))
                }
            }
            is UiState.Success -> {
                val posts = screenState.data
                if (posts.isEmpty()) {
                    EmptyState(onAddFriendsClick)
                } else {
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each item scans state.reactions in order for one whose postId matches
                        // this post. If several match, only the first is used; null means the user
                        // has not reacted.
                        items(posts) { post ->
                            val reaction = state.reactions.firstOrNull {
                                it.postId == post.id
                            }
                            // The item supplies only the reaction string, so the post is paired
                            // with it here. Removing a reaction needs only the post id.
                            FeedPost(
                                feedPost = post,
                                reaction = reaction,
                                onReaction = { it -> onReaction(post, it) },
                                removeReaction = { removeReaction(post.id) },
                                onBookClick = {
                                    when(post.postType) {
                                        // Only these book-related post types lead to a book page.
                                        // Achievement and friendship posts do nothing when the
                                        // book is clicked.
                                        PostType.BOOK_STARTED,
                                        PostType.BOOK_FINISHED,
                                        PostType.BOOK_RATED,
                                        PostType.BOOK_REVIEWED,
                                        PostType.BOOK_ADDED,
                                        PostType.READING_SESSION -> navigateToBookDetails(post.bookId)
                                        PostType.ACHIEVEMENT -> {}
                                        PostType.NEW_FRIENDSHIP -> {}
                                    }
                                },
                                onUserClick = { navigateToUser(post.userId) }
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }

}
