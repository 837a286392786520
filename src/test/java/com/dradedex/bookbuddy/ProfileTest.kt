/*
 * Exercises the profile in four tests: stats from seeded books and logs, display-name edits
 * including refusal of a profane name, a live friend-request count after the screen is reopened,
 * and an undecodable image picked in the editor. Rows are seeded with the user's own token before
 * signIn. Edits are checked by reading the users table back.
 */
package com.dradedex.bookbuddy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.performClick
import app.extensions.FieldRegistry
import java.io.File
import java.time.Instant
import java.util.UUID
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement

class ProfileTest : AppTest() {
    private val email = "profile-${UUID.randomUUID()}@mail.example"

    @Test
    fun aUserWithTwoLoggedBooksSeesTheirStats() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        val now = Instant.now().toString()
        // Two finished books, each with one log covering all its pages. The all-time totals are
        // then 412 + 474 = 886 pages and 240 + 300 = 540 minutes.
        for ((title, pages, minutes) in listOf(Triple("Dune", 412, 240), Triple("Emma", 474, 300))) {
            // The id is chosen here so each log can point at its book without reading the insert
            // response back.
            val bookId = UUID.randomUUID().toString()
            StandIns.supabase("POST", "/rest/v1/user_books", """{"id":"$bookId","title":"$title","user_id":"$userId","reading_status":"FINISHED","pages":$pages,"finish_date":"$now"}""", token)
            StandIns.supabase("POST", "/rest/v1/reading_logs", """{"book_id":"$bookId","user_id":"$userId","date":"$now","minutes_read":$minutes,"pages_read":$pages}""", token)
        }
        launchSignedOut()
        signIn(email, "correct-horse")
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        await(text(FieldRegistry.DESC_ALL_TIME_STATS_TITLE.resourceId))
        await("886")
        await("540")
    }

    /**
     * Opens the edit screen from the profile tab and replaces the first text field with the name.
     * The clock is advanced one second before saving, and the save label is matched in upper case
     * in the unmerged tree.
     */
    private fun editDisplayName(name: String) {
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        node(text(FieldRegistry.label_edit.resourceId)).performClick()
        await(text(FieldRegistry.edit_profile.resourceId))
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText(text(FieldRegistry.save_changes.resourceId).uppercase(), useUnmergedTree = true).performClick()
    }

    @Test
    fun aChangedDisplayNameIsSavedAndAProfaneOneRefused() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        editDisplayName("Octavia")
        // Saving is asynchronous, so the row is polled until the new name appears.
        waitFor { StandIns.supabase("GET", "/rest/v1/users?select=display_name&id=eq.$userId", token = token).contains("Octavia") }

        editDisplayName("damn reader")
        // The profanity error shows and the stored name still lacks the word, so the refused name
        // never reached the users table.
        await(text(FieldRegistry.display_name_contains_profanity.resourceId))
        assertFalse(StandIns.supabase("GET", "/rest/v1/users?select=display_name&id=eq.$userId", token = token).contains("damn"))
    }

    @Test
    fun aFriendRequestReachesTheProfileLiveAfterTheProfileIsOpenedAgain() {
        val (_, userId) = StandIns.signUp(email, "correct-horse")
        val (otherToken, otherId) = StandIns.signUp("other-$email", "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        // The profile is opened, left for home and opened again before the request is inserted.
        // The count must therefore arrive while this second opening is on screen, with no further
        // navigation.
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        await(text(FieldRegistry.DESC_ALL_TIME_STATS_TITLE.resourceId))
        node(text(FieldRegistry.homeTab.resourceId)).performClick()
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        await(text(FieldRegistry.DESC_ALL_TIME_STATS_TITLE.resourceId))
        // The request is inserted by the other user as requester, after the reopened screen is
        // showing.
        StandIns.supabase("POST", "/rest/v1/friend_requests", """{"requesting_user_id":"$otherId","requestee_user_id":"$userId"}""", otherToken)
        await(text(FieldRegistry.friendRequestsTitle.resourceId) + " (1)")
    }

    @Test
    fun anImageThatCannotBeDecodedLeavesTheEditorOpen() {
        StandIns.signUp(email, "correct-horse")
        // The scenario returned by launchSignedOut is kept so the picker can be answered through
        // its activity.
        val scenario = launchSignedOut()
        signIn(email, "correct-horse")
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        node(text(FieldRegistry.label_edit.resourceId)).performClick()
        node(text(FieldRegistry.profile_image.resourceId)).performClick()
        // Lets the picker launch happen before its started activity is taken from the shadow.
        settle()
        // Plain text written to a .jpg file in the cache directory, so the picked file cannot be
        // decoded as an image.
        val file = File(context.cacheDir, "broken.jpg").apply { writeText("not an image") }
        scenario.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // The edit_profile title still showing means the failed decode left the editor open.
        await(text(FieldRegistry.edit_profile.resourceId))
    }
}
