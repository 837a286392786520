package com.dradedex.bookbuddy.util

import Pa.K_2
import Pa.d

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import c9.l_2
import c9.o_2

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import com.dradedex.bookbuddy.R

import app.account.AccountManager
import app.extensions.FieldRegistry

import timber.log.Timber

import reflect.annotations.e_2
import g8.f_2
import h8.c_2

/**
 * Receives Firebase data messages and turns them into friend-request or post-reaction
 * notifications, and stores each refreshed token against the signed-in user.
 */
class NotificationService : FirebaseMessagingService() {
    val coreService: S7.a_2 by l_2.a(o_2.SYNCHRONIZED) {
        Rb.a_2.a(this).b(S7.a_2::class, null, null)
    }
    val preferences: AccountManager by l_2.a(o_2.SYNCHRONIZED) {
        Rb.a_2.a(this).b(AccountManager::class, null, null)
    }
    private val friendRequestsChannelId = "friend_requests"
    private val postReactionsChannelId = "post_reactions"
    val scope: K_2 by l_2.a(o_2.SYNCHRONIZED) {
        Rb.a_2.a(this).b(K_2::class, null, null)
    }

    private fun resolveString(
        aString: String,
        vararg params: String?
    ): String {
        a_2.a("String key: $aString")
        a_2.a("params: $params")
        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException, so every key sent must name a string in this
        // package.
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
        createChannel(friendRequestsChannelId, channelName)

        a_2.a("Sending friend request notification")
        // The requester's id travels as a query parameter, so the deep link opens that user's
        // profile.
        val deepLink = "luna://user?id=$userId"
        val alertIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        // Apps targeting Android 12 or later must state mutability on a PendingIntent, hence
        // FLAG_IMMUTABLE.
        val pendingIntent = TaskStackBuilder.n(this)
            .g(alertIntent)
            .getPendingIntent(
                2346,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val builder = NotificationCompat.Builder(this, friendRequestsChannelId)
            .j(body)
            .s(true)
            .h(pendingIntent)
            .i("$title $displayName")
            .x(R.drawable.ic_notification)
            .e(true)
            .f(friendRequestsChannelId)

        return builder.b()
    }

    private fun buildPostReactionNotification(
        title: String,
        body: String,
        displayName: String,
        emoji: String
    ): Notification {
        val channelName = getString(FieldRegistry.postReactionsChannelName.resourceId)
        createChannel(postReactionsChannelId, channelName)

        a_2.a("Sending post reaction notification")

        // Reactions carry no post id, so the link always opens the feed as a whole.
        val deepLink = "luna://feed"
        val alertIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        val pendingIntent = TaskStackBuilder.n(this)
            .g(alertIntent)
            .getPendingIntent(
                2346,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val builder = NotificationCompat.Builder(this, postReactionsChannelId)
            .j(body)
            .s(true)
            .i("$displayName $title $emoji")
            .h(pendingIntent)
            .x(R.drawable.ic_notification)
            .e(true)
            .f(postReactionsChannelId)

        return builder.b()
    }

    /**
     * Creating a channel whose id already exists keeps the user's settings and only updates the
     * name, so this runs before every notification.
     */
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
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)
    }

    /**
     * Only data payloads are handled; both branches can fire for one message when it carries both
     * sets of fields.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data

            // These are resource names resolved locally, not display text; a message lacking
            // either one is ignored.
            val titleKey = data["title_id"]
            val bodyKey = data["body_id"]
            if (titleKey != null && bodyKey != null) {
                val displayName = data["requester_display_name"]
                val userId = data["requester_user_id"]

                if (displayName != null && userId != null) {
                    val notificationPermission = android.Manifest.permission.POST_NOTIFICATIONS
                    // Without the notification permission, the message is dropped with nothing
                    // shown.
                    if (androidx.core.content.a_2.checkSelfPermission(this, notificationPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // Both kinds post under id 2, so each new notification replaces whichever
                        // one is currently shown.
                        val notificationId = 2
                        NotificationManagerCompat.from(this)
                            .notify(
                                notificationId,
                                buildFriendRequestNotification(
                                    resolveString(bodyKey),
                                    resolveString(titleKey),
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
                    if (androidx.core.content.a_2.checkSelfPermission(this, notificationPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        val notificationId = 2
                        NotificationManagerCompat.from(this)
                            .notify(
                                notificationId,
                                buildPostReactionNotification(
                                    resolveString(bodyKey),
                                    resolveString(titleKey),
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
        scope.d {
            val userId = preferences.getCurrentUserId()
            // With no signed-in user the new token is not stored anywhere.
            userId?.let { id ->
                try {
                    // Update on the "users" table, filtered by the user's id, setting fcm_token
                    val queryBuilder = e_2.a(coreService, "users")
                    val requestBuilder = g8.e_2(queryBuilder.a().f().d())
                    c_2(requestBuilder.f(), requestBuilder.h()).a("id", id)
                    val update = f_2(queryBuilder.a().f().d(), queryBuilder.a().c())
                    update.f("fcm_token", token)
                    val body = update.k()
                    val updateRequest = i8.f_2(
                        requestBuilder.g(),
                        requestBuilder.c(),
                        e8.k_2.b(requestBuilder.e()),
                        body,
                        queryBuilder.b(),
                        requestBuilder.d().q()
                    )
                    f8.c_2.b(queryBuilder.a(), queryBuilder.c(), updateRequest)
                } catch (e: Exception) { a_2.b(e.message.toString(), e) }
            }
        }
    }
}
