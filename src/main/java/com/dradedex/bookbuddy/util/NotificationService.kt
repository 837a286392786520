/*
 * Turns Firebase Cloud Messaging data messages into local notifications and stores refreshed push
 * tokens. onMessageReceived needs title_id and body_id keys, looks each one up as a string
 * resource name, and then uses the other keys present to build a friend-request notification, a
 * post-reaction one, or both. Each builder first registers its channel, then wraps a view-intent
 * deep link in a PendingIntent with a back stack. Nothing is posted unless POST_NOTIFICATIONS is
 * granted. onNewToken writes the token to the current user's row on an injected coroutine scope.
 */
package com.dradedex.bookbuddy.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import com.dradedex.bookbuddy.R

import app.account.AccountManager
import app.extensions.FieldRegistry

import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class NotificationService : FirebaseMessagingService() {
    val coreService: SupabaseClient by inject()
    val preferences: AccountManager by inject()
    /**
     * The builder and createChannel both use this ID, so they must stay equal for the notification
     * to land in the registered channel.
     */
    private val friendRequestsChannelId = "friend_requests"
    private val postReactionsChannelId = "post_reactions"
    /**
     * onNewToken launches the database write on this scope, so the write can run after the
     * callback returns.
     */
    val scope: CoroutineScope by inject()

    private fun resolveString(
        aString: String,
        vararg params: String?
    ): String {
        Napier.d("String key: $aString")
        Napier.d("params: $params")
        // getIdentifier resolves a resource by its name at runtime and returns 0 when no string
        // has that name. getString(0) then throws Resources.NotFoundException, which propagates
        // out of onMessageReceived.
        val resId = resources.getIdentifier(aString, "string", packageName)
        val string = resources.getString(resId)

        return string
    }

    private fun buildFriendRequestNotification(
        title: String,
        body: String,
        displayName: String,
        userId: String
    ): Notification {
        val channelName = getString(FieldRegistry.friendRequestsChannelName.resourceId)
        // The channel is created before every notification. Creating a channel whose ID already
        // exists does not fail, so no existence check is needed.
        createChannel(friendRequestsChannelId, channelName)

        Napier.d("Sending friend request notification")
        val deepLink = "luna://user?id=$userId"
        val alertIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        // addNextIntentWithParentStack puts the target's parent activities beneath it, so pressing
        // Back stays inside the app. FLAG_UPDATE_CURRENT refreshes an existing PendingIntent that
        // has the same request code, and FLAG_IMMUTABLE stops other apps from changing it.
        val pendingIntent = TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(alertIntent)
            .getPendingIntent(
                2346,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val builder = NotificationCompat.Builder(this, friendRequestsChannelId)
            .setContentText(body)
            .setShowWhen(true)
            .setContentIntent(pendingIntent)
            .setContentTitle("$title $displayName")
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setChannelId(friendRequestsChannelId)

        return builder.build()
    }

    private fun buildPostReactionNotification(
        title: String,
        body: String,
        displayName: String,
        emoji: String
    ): Notification {
        val channelName = getString(FieldRegistry.postReactionsChannelName.resourceId)
        createChannel(postReactionsChannelId, channelName)

        Napier.d("Sending post reaction notification")

        val deepLink = "luna://feed"
        val alertIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        val pendingIntent = TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(alertIntent)
            .getPendingIntent(
                2346,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val builder = NotificationCompat.Builder(this, postReactionsChannelId)
            .setContentText(body)
            .setShowWhen(true)
            .setContentTitle("$displayName $title $emoji")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setChannelId(postReactionsChannelId)

        return builder.build()
    }

    private fun createChannel(
        channelId: String,
        channelName: String
    ) {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        channel.setShowBadge(true)
        // getSystemService can return null; the safe call then skips channel creation without an
        // error.
        getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(channel)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message without a data payload does nothing here.
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data

            val titleKey = data["title_id"]
            val bodyKey = data["body_id"]
            // Both resource keys are needed; if either is missing, neither kind of notification is
            // built.
            if (titleKey != null && bodyKey != null) {
                val displayName = data["requester_display_name"]
                val userId = data["requester_user_id"]

                // The friend-request branch runs only when both requester keys are present. The
                // reaction check below runs independently, so a payload with both key sets posts
                // two notifications.
                if (displayName != null && userId != null) {
                    val notificationPermission = android.Manifest.permission.POST_NOTIFICATIONS
                    // Posting is skipped silently when the permission is denied.
                    if (ContextCompat.checkSelfPermission(this, notificationPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // notify replaces any notification already shown under this ID.
                        val notificationId = 2
                        NotificationManagerCompat.from(this)
                            .notify(
                                notificationId,
                                buildFriendRequestNotification(
                                    resolveString(titleKey),
                                    resolveString(bodyKey),
                                    displayName,
                                    userId
                                )
                            )
                    }
                }

                val reactorDisplayName = data["reactor_display_name"]
                val emoji = data["emoji"]

                if (reactorDisplayName != null && emoji != null) {
                    val notificationPermission = android.Manifest.permission.POST_NOTIFICATIONS
                    if (ContextCompat.checkSelfPermission(this, notificationPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        val notificationId = 2
                        NotificationManagerCompat.from(this)
                            .notify(
                                notificationId,
                                buildPostReactionNotification(
                                    resolveString(titleKey),
                                    resolveString(bodyKey),
                                    reactorDisplayName,
                                    emoji
                                )
                            )
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Update the user's FCM token in the database
        scope.launch {
            // With no signed-in user the token is not stored anywhere.
            val userId = preferences.getCurrentUserId()
            userId?.let { id ->
                try {
                    // Update on the "users" table, filtered by the user's id, setting fcm_token
                    coreService.from("users").update({ set("fcm_token", token) }) { filter { eq("id", id) } }
                } catch (e: Exception) { Napier.e(e.message.toString(), e) }
            }
        }
    }
}
