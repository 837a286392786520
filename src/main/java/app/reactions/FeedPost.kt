/*
 * Renders one social feed entry as a card with the author's avatar, name and relative post time, a
 * sentence describing the activity, the book cover and a reaction row. The FeedPost composable
 * reads everything from the FeedPost model and only reports taps upward through its callbacks. The
 * model's postType picks the sentence in generateSocialPostText, and its timestamp is turned into
 * the coarsest matching "time ago" string. The current user's reaction and the reaction summary
 * are passed down to ReactionButton and Reactions.
 */
package app.reactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.toLongValue
import app.core.debugPlaceholder
import app.extensions.FieldRegistry
import app.extensions.SpacerDp
import app.extensions.quantityStringResource
import app.ui.components.LunaCard
import coil.compose.AsyncImage
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.FeedPost
import com.dradedex.bookbuddy.model.PostReaction
import com.dradedex.bookbuddy.model.PostType

/**
 * Stateless, so the caller owns the reaction state and must recompose with a new reaction after
 * onReaction or removeReaction fires. Taps on the card body go to onBookClick, and taps on the
 * author row go to onUserClick.
 */
@Composable
fun FeedPost(
    feedPost: FeedPost,
    reaction: PostReaction?,
    onReaction: (String) -> Unit,
    removeReaction: () -> Unit,
    onBookClick: () -> Unit,
    onUserClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card-level onClick covers the whole post, so any tap outside the author row opens the
    // book.
    LunaCard(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        onClick = onBookClick
    ) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            Row {
                // Weight 1 gives this text column whatever width is left after the spacer and the
                // cover image are measured.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // This nested clickable handles taps on the avatar and name before the card's
                    // onClick, so those taps reach onUserClick instead of onBookClick.
                    Row(
                        modifier = Modifier.clickable { onUserClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Coil shows the fallback icon when userImage is null and the placeholder
                        // icon while a real image loads.
                        AsyncImage(
                            model = feedPost.userImage,
                            contentDescription = stringResource(FieldRegistry.imageContentDescription.resourceId),
                            fallback = painterResource(R.drawable.ic_person_black_24dp),
                            placeholder = painterResource(R.drawable.ic_person_black_24dp),
                            colorFilter = if (feedPost.userImage == null) {
                                ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                            } else {
                                null
                            },
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(48.dp),
                        )

                        // The 48dp minimum height matches the avatar size, so the name and time
                        // stay vertically centred next to it even when both lines are short.
                        Column(
                            modifier = Modifier
                                .heightIn(min = 48.dp)
                                .padding(start = 8.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = feedPost.userDisplayName,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleSmall,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            SpacerDp(4.dp)
                            // The value from toLongValue is split into whole days, hours, minutes
                            // and seconds, and the first matching branch below wins, so only the
                            // largest unit is shown.
                            Text(
                                text = feedPost.timestamp.toLongValue()
                                    .toComponents { days, hours, minutes, seconds, _ ->
                                        when {
                                            // Strictly greater than 365, so exactly 365 days falls
                                            // through to months and shows 12 (365 / 30). For 400
                                            // days, 400 / 365 = 1 year.
                                            days > 365 -> {
                                                quantityStringResource(
                                                    FieldRegistry.yearsAgo.resourceId,
                                                    days.toInt() / 365,
                                                    days.toInt() / 365
                                                )
                                            }

                                            // For 31 to 365 days, integer division rounds down, so
                                            // 31 days gives 1 month and 59 days still gives 1.
                                            days > 30 -> {
                                                quantityStringResource(
                                                    FieldRegistry.monthsAgo.resourceId,
                                                    days.toInt() / 30,
                                                    days.toInt() / 30
                                                )
                                            }

                                            // For 8 to 30 days, 8 / 7 = 1 week and 30 / 7 = 4
                                            // weeks, while exactly 7 days drops to the days
                                            // branch.
                                            days > 7 -> {
                                                quantityStringResource(
                                                    FieldRegistry.weeksAgo.resourceId,
                                                    days.toInt() / 7,
                                                    days.toInt() / 7
                                                )
                                            }

                                            // For 1 to 7 days, the first argument selects the
                                            // plural form and the second fills the number in the
                                            // text.
                                            days > 0 -> {
                                                quantityStringResource(
                                                    FieldRegistry.daysAgo.resourceId,
                                                    days.toInt(),
                                                    days
                                                )
                                            }

                                            // This branch is reached only when days is 0, so hours
                                            // is below 24.
                                            hours > 0 -> {
                                                quantityStringResource(
                                                    FieldRegistry.hoursAgo.resourceId,
                                                    hours,
                                                    hours
                                                )
                                            }

                                            minutes > 0 -> {
                                                quantityStringResource(
                                                    FieldRegistry.minutesAgo.resourceId,
                                                    minutes,
                                                    minutes
                                                )
                                            }

                                            else -> {
                                                quantityStringResource(
                                                    FieldRegistry.secondsAgo.resourceId,
                                                    seconds,
                                                    seconds
                                                )
                                            }
                                        }
                                    },
                                modifier = Modifier.alpha(.75f),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }

                    // This is capped at three lines with an ellipsis so that long book titles do
                    // not stretch the card.
                    Text(
                        text = generateSocialPostText(feedPost),
                        style = MaterialTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        modifier = Modifier.padding(top = 12.dp)
                    )
                }

                SpacerDp(8.dp)

                // As an unweighted Row child, the cover is measured first and takes a quarter of
                // the row's width, then FillHeight scales it to the height it is given.
                AsyncImage(
                    model = feedPost.bookImage,
                    contentDescription = stringResource(FieldRegistry.imageContentDescription.resourceId),
                    placeholder = debugPlaceholder(R.drawable.book_pile),
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxWidth(0.25f)
                )
            }

            // This spacer separates the post content from the reaction row below.
            SpacerDp(12.dp)

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The emoji is null when the current user has not reacted, so ReactionButton
                // receives no selection.
                ReactionButton(
                    reaction = reaction?.emoji,
                    onEmojiSelected = onReaction,
                    removeReaction = removeReaction
                )

                // The weighted spacer pushes the reaction summary to the row's end edge.
                Spacer(
                    modifier = Modifier.weight(1f),
                )

                // The summary is shown only when uniqueReactions is non-null; when it is null
                // nothing sits right of the spacer.
                feedPost.uniqueReactions?.also {
                    Reactions(
                        uniqueReactions = it,
                        reactionCount = feedPost.reactionCount
                    )
                }
            }
        }
    }
}

/**
 * Marked composable because stringResource reads resources from the composition, so it can only be
 * called during composition.
 */
@Composable
private fun generateSocialPostText(
    feedPost: FeedPost,
): String {
    // Used as an expression with no else branch, so every PostType value must have a case here,
    // and adding a new type fails compilation until this function handles it.
    return when (feedPost.postType) {
        PostType.BOOK_ADDED -> stringResource(
            FieldRegistry.postBookAdded.resourceId,
            feedPost.bookTitle
        )

        PostType.BOOK_STARTED -> stringResource(
            FieldRegistry.postBookStarted.resourceId,
            feedPost.bookTitle
        )

        PostType.BOOK_FINISHED -> stringResource(
            FieldRegistry.postBookFinished.resourceId,
            feedPost.bookTitle
        )

        PostType.BOOK_REVIEWED -> stringResource(
            FieldRegistry.postBookReviewed.resourceId,
            feedPost.bookTitle
        )

        // A missing rating is formatted as 0 rather than failing, so the sentence still renders.
        PostType.BOOK_RATED -> stringResource(
            FieldRegistry.postBookRated.resourceId,
            feedPost.bookTitle,
            feedPost.userRating ?: 0
        )

        // A missing duration is formatted as 0 minutes, in the same way as the missing rating
        // above.
        PostType.READING_SESSION -> stringResource(
            FieldRegistry.postReadingSession.resourceId,
            feedPost.bookTitle,
            feedPost.minutesRead ?: 0
        )

        // The friendship and achievement sentences take no format arguments, so the book title is
        // not used for these post types.
        PostType.NEW_FRIENDSHIP -> stringResource(
            FieldRegistry.postNewFriendship.resourceId
        )

        PostType.ACHIEVEMENT -> stringResource(
            FieldRegistry.postAchievement.resourceId
        )
    }
}
