/*
 * Renders a full-width tappable card that shows a string-resource title followed by the pending
 * request count in parentheses, and runs the caller's handler on tap.
 */
package profile.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.ui.components.LunaCard

/** The pending friend requests, opening their list. */
@Composable
fun FriendRequestsCard(friendRequestCount: Int, onFriendRequestsClick: () -> Unit) {
    LunaCard(modifier = Modifier.fillMaxWidth(), onClick = onFriendRequestsClick) {
        // A count of 3 renders as the title then " (3)"; the number is shown as given, zero
        // included.
        Text("${stringResource(FieldRegistry.friendRequestsTitle.resourceId)} ($friendRequestCount)", fontSize = 20.sp, modifier = Modifier.padding(24.dp))
    }
}
