/*
 * Renders a list of pending friend requests from a UiState holding users, with a back-navigating
 * app bar above the body. FriendRequestsScreen picks the body from the state.
 * FriendRequestsScreenContent turns a loaded list into either an empty-list message or a scrolling
 * list. FriendRequestCard draws one user with reject and accept buttons. No state is held here:
 * every user action goes up through the caller's lambdas as the user's id alone, so the caller
 * must update the UiState for a handled request to leave the list.
 */
package friendrequests

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.core.UiState
import app.extensions.FieldRegistry
import app.ui.components.ButtonStyle
import app.ui.components.LunaAppBar
import app.ui.components.LunaButton
import app.ui.components.LunaLoadingScreen
import app.ui.components.ProfileImage
import app.ui.components.ErrorScreen
import com.dradedex.bookbuddy.model.User

@Composable
fun FriendRequestsScreen(
    users: UiState<List<User>>,
    navigateUp: () -> Unit,
    acceptFriendRequest: (String) -> Unit,
    rejectFriendRequest: (String) -> Unit,
    onUserClick: (String) -> Unit
) {

    Column {
        LunaAppBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = stringResource(FieldRegistry.friendRequestsTitle.resourceId),
            navigateUp = navigateUp
        )

        // The is-check smart-casts users so its data can be read. Success, Loading and Error are
        // tested separately, so a state matching none of them leaves only the app bar on screen.
        if (users is UiState.Success) FriendRequestsScreenContent(
            users.data,
            acceptFriendRequest,
            rejectFriendRequest,
            onUserClick,
        )

        if (users is UiState.Loading) LunaLoadingScreen()

        if (users is UiState.Error) ErrorScreen()
    }
}


@Composable
fun FriendRequestsScreenContent(
    friendRequests: List<User>,
    acceptFriendRequest: (String) -> Unit,
    rejectFriendRequest: (String) -> Unit,
    onUserClick: (String) -> Unit,
) {

    // An empty but successful list shows a message instead of an empty LazyColumn. The Box only
    // fills the width, so the text is centered horizontally at the top of the remaining space.
    if (friendRequests.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Text(
                text = stringResource(FieldRegistry.noFriendRequestsText.resourceId),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    } else {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each user becomes one card, in list order, with the three callbacks passed through
            // unchanged.
            items(friendRequests) {
                FriendRequestCard(
                    it,
                    acceptFriendRequest,
                    rejectFriendRequest,
                    onUserClick
                )
            }
        }
    }
}


@Composable
fun FriendRequestCard(
    user: User,
    acceptFriendRequest: (String) -> Unit,
    rejectFriendRequest: (String) -> Unit,
    onUserClick: (String) -> Unit
) {
    // Tapping anywhere on the card reports the user's id through onUserClick.
    Column(
        modifier = Modifier.clickable { onUserClick(user.id) }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileImage(user.profileImage)

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the name column all the width left after the image and the 16dp
            // spacer. maxLines = 1 keeps a long display name or username to a single line.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    user.displayName,
                    fontSize = 22.sp,
                    maxLines = 1
                )

                Text(
                    user.username,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Italic,
                    maxLines = 1
                )
            }
        }

        // Both buttons take weight(1f), so they split the row's width equally after the 12dp
        // spacer. For example, a 300dp row gives each button 144dp.
        Row {

            LunaButton(
                onClick = { rejectFriendRequest(user.id) },
                text = stringResource(FieldRegistry.rejectText.resourceId),
                style = ButtonStyle.PRIMARY,
                icon = Icons.Default.Close,
                modifier = Modifier.weight(1f)
                    .padding(top = 12.dp),
            )

            Spacer(modifier = Modifier.width(12.dp))

            LunaButton(
                onClick = { acceptFriendRequest(user.id) },
                text = stringResource(FieldRegistry.acceptText.resourceId),
                style = ButtonStyle.SECONDARY,
                icon = Icons.Default.Check,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 12.dp),
            )
        }
    }
}
