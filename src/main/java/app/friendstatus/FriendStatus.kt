package app.friendstatus

/** How the signed-in user stands with another user. */
enum class FriendStatus { FRIENDS, NOT_FRIENDS, PENDING_FRIEND_REQUEST_SENT, PENDING_FRIEND_REQUEST_RECEIVED }
