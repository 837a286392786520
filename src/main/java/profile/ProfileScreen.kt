/*
 * Chooses what the profile screen shows from the two UiState values in ProfileScreenState and lays
 * out the signed-in user's profile. The stats state drives an animated switch between loading,
 * error and content, and content appears only once the user state has also succeeded.
 * ProfileScreenContent then builds one scrolling column: a header row with share and settings
 * icons, user info and buttons, a friend request card, an optional LunaPlusCard and the statistics
 * cards fed from ProfileStats. Navigation clicks are passed to the caller's lambdas rather than
 * handled here.
 */
package profile

import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.booleanLocal
import app.core.UiState
import app.profile.ProfileScreenState
import app.profile.ProfileStats
import app.extensions.FieldRegistry
import app.ui.components.AllTimeStatsCard
import app.ui.components.ErrorScreen
import app.ui.components.LunaLoadingScreen
import app.ui.components.LunaPlusCard
import app.ui.components.ProfileButtons
import app.ui.components.ProfileInfo
import com.dradedex.bookbuddy.model.User
import profile.components.FriendRequestsCard
import profile.components.SessionRecordsStatCard
import profile.components.ThisYearStatCard
import profile.components.WeeklyGraph

@Composable
fun ProfileScreen(
    state: ProfileScreenState,
    navigateToEditProfileScreen: () -> Unit,
    navigateToSettingsScreen: () -> Unit,
    navigateToUserSearchScreen: () -> Unit,
    navigateToFriendList: () -> Unit,
    navigateToFriendRequests: () -> Unit,
    onLunaPlusCardClick: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // AnimatedContent animates whenever profileStats becomes a different value. The lambda
    // receives the state for the frame being drawn, so during a transition the branch uses
    // profileData rather than re-reading state.profileStats. This keeps the outgoing and incoming
    // frames consistent.
    AnimatedContent(
        targetState = state.profileStats,
        label = "profile screen state",
    ) { profileData ->
        when (profileData) {
            is UiState.Success -> {
                // Succeeding stats alone are not enough. If the user state is still Loading or
                // Error, this branch draws nothing, so the screen stays empty until both states
                // are Success.
                when (val user = state.user) {
                    is UiState.Success -> ProfileScreenContent(
                        stats = profileData.data,
                        user = user.data,
                        friendCount = state.friendCount,
                        friendRequestCount = state.friendRequestCount,
                        onEditProfileClick = navigateToEditProfileScreen,
                        onSettingsClick = navigateToSettingsScreen,
                        onUserSearchClick = navigateToUserSearchScreen,
                        onFriendListClick = navigateToFriendList,
                        onFriendRequestsClick = navigateToFriendRequests,
                        onLunaPlusCardClick = onLunaPlusCardClick,
                        modifier = modifier,
                    )
                    else -> Unit
                }
            }

            is UiState.Loading -> LunaLoadingScreen()
            is UiState.Error -> ErrorScreen("profile", onRefresh)

            else -> Unit
        }
    }
}

/**
 * Takes already-unwrapped data, so it never deals with Loading or Error states.
 */
@Composable
private fun ProfileScreenContent(
    stats: ProfileStats,
    user: User,
    friendCount: Int,
    friendRequestCount: Int,
    onEditProfileClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onUserSearchClick: () -> Unit,
    onFriendListClick: () -> Unit,
    onFriendRequestsClick: () -> Unit,
    onLunaPlusCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // stringResource and LocalContext can only be read during composition. The click lambda runs
    // later, outside composition, so the context and share text are captured here for it to use.
    val context = LocalContext.current
    val shareText = stringResource(FieldRegistry.DESC_SHARE_TEXT.resourceId)
    // verticalScroll comes before padding, so the 16dp padding sits inside the scrolling area and
    // scrolls with the content. spacedBy puts a 16dp gap between each direct child.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Grouping the header, info and buttons keeps the outer 16dp gap out from between them.
        // ProfileInfo sets its own 12dp top padding instead.
        Column(
            modifier = Modifier
        ) {
            Row {
                // The weighted spacer takes all leftover width, which pushes both icons to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = "share",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(32.dp)
                        .clickable {
                            // Sends the share text as plain text through ACTION_SEND.
                            // createChooser with a null title shows the system chooser on every
                            // tap instead of a remembered default app.
                            val sendIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, shareText)
                                type = "text/plain"
                            }
                            val shareIntent = Intent.createChooser(sendIntent, null)
                            context.startActivity(shareIntent)
                        }
                )
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = stringResource(FieldRegistry.DESC_SETTINGS.resourceId),
                    modifier = Modifier
                        .clickable { onSettingsClick() }
                        .size(32.dp)
                )
            }
            ProfileInfo(
                modifier = Modifier.padding(top = 12.dp),
                user = user,
                friendCount = friendCount,
                onFriendCountClick = onFriendListClick,
            )
            ProfileButtons(
                shareProfile = {},
                editProfile = onEditProfileClick,
                addFriends = onUserSearchClick,
            )
        }
        // The card is shown only for a positive count. For example, 0 hides it and 3 shows it, and
        // it animates in or out whenever the count crosses zero.
        AnimatedVisibility(friendRequestCount > 0) {
            FriendRequestsCard(
                friendRequestCount = friendRequestCount,
                onFriendRequestsClick = onFriendRequestsClick,
            )
        }
        // Reading booleanLocal.current makes this spot recompose when the provided value changes.
        // The card is shown only while that value is false.
        if (!booleanLocal.current) {
            LunaPlusCard(onLunaPlusCardClick)
        }
        // Passes the all-time totals from stats.userStats, one field per card parameter.
        AllTimeStatsCard(
            pages = stats.userStats.pagesRead,
            books = stats.userStats.booksFinished,
            minutes = stats.userStats.minutesRead,
            streak = stats.userStats.readingSessions,
            title = stringResource(FieldRegistry.DESC_ALL_TIME_STATS_TITLE.resourceId),
        )
        // Each remaining card reads its own slice of ProfileStats: daily reading logs, books this
        // year and session records.
        WeeklyGraph(stats.readingLogsByDay)
        ThisYearStatCard(stats.booksThisYear)

        SessionRecordsStatCard(
            stats = stats.userStatsRecords,
        )
    }
}
