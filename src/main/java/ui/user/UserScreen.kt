/*
 * Renders another user's profile screen from a UserScreenState and forwards every friend action to
 * callbacks supplied by the caller. UserScreen draws the app bar and switches on state.userData
 * between loading, error and full content. UserScreenContent holds two local dialog flags, so the
 * remove-friend and cancel-request actions are routed through a confirmation dialog first. Add,
 * accept and reject go straight to their callbacks. Below the profile header it shows the stats
 * cards, all fed from the same Success payload.
 */
package ui.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UiState
import app.extensions.FieldRegistry as FR
import app.friendstatus.UserScreenState
import app.ui.components.AllTimeStatsCard
import app.ui.components.LunaAppBar
import app.ui.components.AreYouSureDialog
import app.ui.components.LunaLoadingScreen
import app.ui.components.ProfileInfo
import app.ui.components.ErrorScreen
import profile.components.SessionRecordsStatCard
import profile.components.ThisYearStatCard
import profile.components.WeeklyGraph

@Composable
fun UserScreen(
    state : UserScreenState,
    onRequestFriendClick: () -> Unit,
    onRemoveFriendClick: () -> Unit,
    onAcceptFriendRequestClick : () -> Unit,
    onRejectFriendRequestClick : () -> Unit,
    onCancelFriendRequestClick : () -> Unit,
    navigateUp : () -> Unit,
    navigateToFriendList: () -> Unit,
) {

    Column{
        // The bar has an empty title, so it only offers back navigation through navigateUp.
        LunaAppBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = "",
            navigateUp = navigateUp
        )
        // The transition runs whenever state.userData changes to a value that is not equal to the
        // current one. The else branch draws nothing for any other UiState subtype.
        AnimatedContent(
            targetState = state.userData,
            label = "profile screen state"
        ) { data ->
            when (data) {
                is UiState.Success -> {
                    UserScreenContent(
                        state = state,
                        navigateToFriendList = navigateToFriendList,
                        onRequestFriendClick = onRequestFriendClick,
                        onRemoveFriendClick = onRemoveFriendClick,
                        onAcceptFriendRequestClick = onAcceptFriendRequestClick,
                        onRejectFriendRequestClick = onRejectFriendRequestClick,
                        onCancelFriendRequestClick = onCancelFriendRequestClick,
                    )
                }
                is UiState.Loading -> LunaLoadingScreen()
                is UiState.Error -> ErrorScreen()
                else -> {}
            }

        }
    }
}

@Composable
private fun UserScreenContent(
    state : UserScreenState,
    navigateToFriendList: () -> Unit,
    onRequestFriendClick: () -> Unit,
    onRemoveFriendClick: () -> Unit,
    onAcceptFriendRequestClick : () -> Unit,
    onRejectFriendRequestClick : () -> Unit,
    onCancelFriendRequestClick : () -> Unit,
    ){

    // Both flags live only while UserScreenContent is composed. If userData leaves Success and the
    // content is removed, they reset to false, so an open dialog is dropped.
    var requestDialogOpen by remember { mutableStateOf(false) }
    var removeDialogOpen by remember { mutableStateOf(false) }


    // Padding comes after verticalScroll, so the 16dp side inset scrolls with the content.
    // spacedBy puts 16dp between every direct child, including the dialogs' slots and the trailing
    // Spacer.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // state.userData is read again here rather than taking the AnimatedContent value. Copying
        // it to a local lets the Success check smart-cast it. If it is not Success at this moment,
        // the column stays empty.
        val userData = state.userData

        if(userData is UiState.Success){
            val data = userData.data

            //popups
            if (requestDialogOpen){
                // requestDialogOpen shows the remove-friend confirmation. It is formatted with the
                // user's display name and calls onRemoveFriendClick on confirm. Dismissing only
                // clears the flag.
                AreYouSureDialog(
                    title = stringResource(FR.confirmDialogTitle.resourceId),
                    text = stringResource(FR.removeFriendConfirmMessage.resourceId, data.user.displayName),
                    confirmText = stringResource(FR.confirmDialogConfirmText.resourceId),
                    onDismiss = {requestDialogOpen = false},
                    onConfirm = onRemoveFriendClick
                )
            }

            // removeDialogOpen shows the cancel-request confirmation, which calls
            // onCancelFriendRequestClick on confirm.
            if (removeDialogOpen){
                AreYouSureDialog(
                    title = stringResource(FR.confirmDialogTitle.resourceId),
                    text = stringResource(FR.cancelRequestConfirmMessage.resourceId, data.user.displayName),
                    confirmText = stringResource(FR.confirmDialogConfirmText.resourceId),
                    onDismiss = {removeDialogOpen = false},
                    onConfirm = onCancelFriendRequestClick
                )
            }


            //screen content
            Column {
                // Tapping the friend count goes to the friend list, not to a friend action.
                ProfileInfo(
                    modifier = Modifier.padding(top = 12.dp),
                    user = data.user,
                    friendCount = state.friendCount,
                    onFriendCountClick = navigateToFriendList
                )

                // The remove and cancel clicks only set a dialog flag, so those two actions need a
                // second tap in the dialog. The add, accept and reject clicks call their callbacks
                // directly.
                FriendStatusButton(
                    friendStatus = state.friendStatus,
                    onAddFriendClick = onRequestFriendClick,
                    onRemoveFriendClick = { requestDialogOpen =  true },
                    onCancelRequest = {removeDialogOpen = true},
                    onAcceptRequestClick = onAcceptFriendRequestClick,
                    onRejectRequestClick = onRejectFriendRequestClick

                )
            }

            val userStats = data.userStats
            // A null map of logs becomes an empty map, so WeeklyGraph always gets a non-null
            // value.
            val readingLogs = data.readingLogsByDay ?: mapOf()
            val booksThisYear = data.booksThisYear
            val sessionRecords = data.userStatsRecords

            AllTimeStatsCard(
                books = userStats.booksFinished,
                pages = userStats.pagesRead,
                minutes = userStats.minutesRead,
                streak = userStats.readingSessions,
                title = stringResource(id = FR.DESC_ALL_TIME_STATS_TITLE.resourceId)
            )

            WeeklyGraph(readingLogs = readingLogs)

            ThisYearStatCard(count = booksThisYear)

            SessionRecordsStatCard(stats = sessionRecords)

            // This 24dp adds to the 16dp arrangement gap, leaving 40dp below the last card at the
            // end of the scroll.
            Spacer(modifier = Modifier.height(24.dp))
        }

    }


}
