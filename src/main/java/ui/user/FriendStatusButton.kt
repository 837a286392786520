/*
 * Renders one friendship action for a user profile, chosen by the current FriendStatus and
 * animated whenever that status changes. Each status maps to a full-width LunaButton with its own
 * label, icon and callback, except a received request, which shows reject and accept side by side.
 * The composable holds no state of its own: the caller passes the status and reacts in the
 * callbacks, and the new status it supplies afterwards drives the next animated swap.
 */
package ui.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.friendstatus.FriendStatus
import app.ui.components.LunaButton
import app.ui.components.ButtonStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Send

/**
 * Only the callback that matches the shown status can fire; for example, while the status is
 * NOT_FRIENDS only onAddFriendClick is wired to a button.
 */
@Composable
fun FriendStatusButton(friendStatus: FriendStatus,
                       onAddFriendClick: () -> Unit,
                       onRemoveFriendClick: () -> Unit,
                       onCancelRequest: () -> Unit,
                       onAcceptRequestClick: () -> Unit,
                       onRejectRequestClick: () -> Unit) {
    // The lambda's friendStatus shadows the parameter and is the state this content block was
    // created for, so an outgoing button keeps its old layout while it animates out; any status
    // not listed below renders nothing.
    AnimatedContent(targetState = friendStatus, label = "friendStatus") { friendStatus ->
        when(friendStatus) {
            // Already friends: the button reads as the friends label with a check, but tapping it
            // calls onRemoveFriendClick.
            FriendStatus.FRIENDS -> {
                LunaButton(
                    onClick = onRemoveFriendClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = stringResource(FieldRegistry.friends.resourceId),
                    icon = Icons.Filled.Check
                )
            }
            FriendStatus.NOT_FRIENDS -> {
                LunaButton(
                    onClick = onAddFriendClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = stringResource(FieldRegistry.addFriend.resourceId),
                    icon = Icons.Filled.PersonAdd
                )
            }
            // Outgoing request pending: tapping the button cancels it through onCancelRequest.
            FriendStatus.PENDING_FRIEND_REQUEST_SENT -> {
                LunaButton(
                    onClick = onCancelRequest,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = stringResource(FieldRegistry.cancelRequest.resourceId),
                    icon = Icons.Outlined.Send
                )
            }
            // Incoming request: two buttons share the row, and weight 1f on each splits the width
            // left after the 12 dp spacer equally between them.
            FriendStatus.PENDING_FRIEND_REQUEST_RECEIVED -> {
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LunaButton(
                        onClick = onRejectRequestClick,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp),
                        text = stringResource(FieldRegistry.rejectRequest.resourceId),
                        style = ButtonStyle.DESTRUCTIVE,
                        icon = Icons.Outlined.Close
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    LunaButton(
                        onClick = onAcceptRequestClick,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp),
                        style = ButtonStyle.PRIMARY,
                        text = stringResource(FieldRegistry.acceptRequest.resourceId),
                        icon = Icons.Outlined.Check
                    )
                }
            }
            else -> {}
        }
    }
}
