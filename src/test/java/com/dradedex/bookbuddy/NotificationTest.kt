/*
 * Tests the push-message path. A messaging event intent goes straight to NotificationService, and
 * the posted notification's title and text are read from the shadow NotificationManager. Its
 * content intent is then relaunched to check that it lands on the sender's page. Annika signs in
 * and POST_NOTIFICATIONS is granted before the service runs.
 */
package com.dradedex.bookbuddy

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import app.extensions.FieldRegistry
import com.dradedex.bookbuddy.util.NotificationService
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationTest : AppTest() {
    private val run = UUID.randomUUID().toString().take(8)

    @Test
    fun aFriendRequestMessageShowsANotificationThatOpensTheSendersPage() {
        // Only the sender's id is kept; it goes into the message as requester_user_id.
        val (_, senderId) = StandIns.signUp("benedikt-$run@mail.example", "correct-horse")
        StandIns.signUp("annika-$run@mail.example", "correct-horse")
        launchSignedOut()
        signIn("annika-$run@mail.example", "correct-horse")
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The message as the platform delivers it: its data are the intent's extras.
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("title_id", "friendRequestsTitle").putExtra("body_id", "addFriend")
            .putExtra("requester_display_name", "benedikt-$run").putExtra("requester_user_id", senderId)
        // Creates the service and delivers the message as a started command with flags 0 and start
        // id 1.
        Robolectric.buildService(NotificationService::class.java, message).create().startCommand(0, 1)

        // Fetches the notification posted with id 2. Its title joins the friendRequestsTitle text
        // and the requester's display name with a space, and its text is the addFriend string,
        // matching the title_id and body_id names that were sent.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(2)
        assertEquals("${text(FieldRegistry.friendRequestsTitle.resourceId)} benedikt-$run", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(text(FieldRegistry.addFriend.resourceId), notification.extras.getString(Notification.EXTRA_TEXT))

        // Tapping it starts MainActivity afresh with the pending intent's link.
        scenario?.close()
        // Launches the pending intent's last saved intent as a fresh activity and stores it in
        // scenario, which replaces the closed one for later helpers.
        scenario = ActivityScenario.launch(shadowOf(notification.contentIntent).savedIntents.last())
        await("benedikt-$run")
        await(text(FieldRegistry.addFriend.resourceId))
    }
}
