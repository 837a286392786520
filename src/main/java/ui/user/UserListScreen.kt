/*
 * Shows a list of users whose loading state is given as UiState: a loading screen while Loading,
 * an error screen on Error, and on Success an app bar titled with the friends label above a
 * scrolling list of user cards. Tapping a card passes that user's id to navigateToUser, and the
 * app bar's back action calls navigateUp.
 */
package ui.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UiState
import app.extensions.FieldRegistry
import app.ui.components.LunaAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.ui.components.LunaLoadingScreen
import app.ui.components.ErrorScreen
import com.dradedex.bookbuddy.model.User
import searchuser.UserCard

@Composable
private fun UserList(list: List<User>,
                     navigateToUser: (String) -> Unit,
                     navigateUp: () -> Unit) {
    Column {
        LunaAppBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = stringResource(FieldRegistry.friends.resourceId),
            navigateUp = navigateUp
        )

        // Cards are spaced 12 dp apart and inset 16 dp from each side; an empty list shows just
        // the app bar.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            items(list) { user ->
                UserCard(
                    user = user,
                    modifier = Modifier
                        .clickable { navigateToUser(user.id) }
                )
            }
        }
    }
}

@Composable
fun UserListScreen(users: UiState<List<User>>,
                   navigateUp: () -> Unit,
                   navigateToUser: (String) -> Unit) {
    // The three checks are independent ifs, so a state matching none of them leaves the screen
    // blank.
    if(users is UiState.Loading)
        LunaLoadingScreen()

    if(users is UiState.Success)
        UserList(
            list = users.data,
            navigateToUser = navigateToUser,
            navigateUp = navigateUp
        )

    if(users is UiState.Error) {
        users.message
        users.throwable
        ErrorScreen()
    }
}
