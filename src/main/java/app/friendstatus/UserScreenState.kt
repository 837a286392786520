/*
 * Defaults describe a loading screen: zero friends, no data yet, not friends.
 */
package app.friendstatus

import app.core.UiState

data class UserScreenState(
  val friendCount: Int = 0,
  val userData: UiState<UserScreenData> = UiState.Loading,
  val friendStatus: FriendStatus = FriendStatus.NOT_FRIENDS
)
