/*
 * Drives the friends features through the UI. Each test creates fresh accounts whose addresses
 * carry this instance's run suffix, and seeds rows through StandIns.supabase with the owning
 * user's token. It then signs one user in, taps through screens and checks either the screen text
 * or the rows read back. The users and openRequestFromAnnikaAsBenedikt helpers give (token, id)
 * pairs, so .first is always a token and .second an id. Seeding happens before launchSignedOut, so
 * the rows already exist when the signed-in screens first load.
 */
package com.dradedex.bookbuddy

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.extensions.FieldRegistry
import java.time.Instant
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FriendsTest : AppTest() {
    /**
     * Eight characters of a random UUID, appended to every address and display name, so the names
     * awaited on screen belong to this test instance's accounts.
     */
    private val run = UUID.randomUUID().toString().take(8)
    private val password = "correct-horse"

    /** Accounts on the stand-in, whose names are their addresses' first parts; their tokens and ids. */
    private fun users(vararg names: String) = names.map { StandIns.signUp("$it-$run@mail.example", password) }

    @Test
    fun aUserFoundBySearchGetsAFriendRequestAndShowsTheirFriends() {
        // Annika's pair is discarded because she acts only through the UI; only Ben's and Carla's
        // tokens and ids are needed for seeding.
        val (_, ben, carla) = users("annika", "benedikt", "carla")
        // Ben and Carla are made friends beforehand, so Ben's page later shows a count of one
        // friend that opens a list holding Carla.
        StandIns.supabase("POST", "/rest/v1/friendships", """{"user1":"${ben.second}","user2":"${carla.second}"}""", ben.first)
        launchSignedOut()
        signIn("annika-$run@mail.example", password)
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        node(text(FieldRegistry.label_add_friends.resourceId)).performClick()
        await(text(FieldRegistry.searchUsersTitle.resourceId))
        // onNode needs exactly one match, so the search field must be the only node with a
        // set-text action; the query is then submitted with the keyboard action.
        compose.onNode(hasSetTextAction()).performTextInput("Benedikt")
        compose.onNode(hasSetTextAction()).performImeAction()
        node("benedikt-$run").performClick()
        node(text(FieldRegistry.addFriend.resourceId)).performClick()
        // The button switching to cancelRequest shows the request was sent. The read with Ben's
        // token then confirms that a row naming him as requestee exists, by finding the column
        // name in the JSON.
        await(text(FieldRegistry.cancelRequest.resourceId))
        assertTrue(StandIns.supabase("GET", "/rest/v1/friend_requests?requestee_user_id=eq.${ben.second}", token = ben.first).contains("requesting_user_id"))

        // Ben's friend count is a plural resource; quantity 1 with format argument 1 gives the
        // exact text that the click has to find.
        node(context.resources.getQuantityString(FieldRegistry.friend.resourceId, 1, 1)).performClick()
        await("carla-$run")
    }

    /** Annika has asked Benedikt to be friends; he signs in and opens his friend requests. */
    private fun openRequestFromAnnikaAsBenedikt(): List<Pair<String, String>> {
        // The request row is posted with Annika's token since she is the requester; the pairs come
        // back as annika, ben so callers can destructure them in that order.
        val (annika, ben) = users("annika", "benedikt")
        StandIns.supabase("POST", "/rest/v1/friend_requests", """{"requesting_user_id":"${annika.second}","requestee_user_id":"${ben.second}"}""", annika.first)
        launchSignedOut()
        signIn("benedikt-$run@mail.example", password)
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        // The requests title carries a count suffix, here (1) for the single pending request;
        // tapping it opens the requests list.
        node(text(FieldRegistry.friendRequestsTitle.resourceId) + " (1)").performClick()
        return listOf(annika, ben)
    }

    @Test
    fun aRequestAcceptedOnTheRequestsScreenMakesAFriendship() {
        val (annika, ben) = openRequestFromAnnikaAsBenedikt()
        // Waits for Annika's row, so the accept button tapped next belongs to her request.
        await("annika-$run")
        node(text(FieldRegistry.acceptText.resourceId)).performClick()
        // The empty-state text means the list emptied. The friendships row is then looked up with
        // Ben as user1, so the accepted friendship must be stored with the requestee in that
        // column.
        await(text(FieldRegistry.noFriendRequestsText.resourceId))
        assertTrue(StandIns.supabase("GET", "/rest/v1/friendships?user1=eq.${ben.second}", token = ben.first).contains(annika.second))
    }

    @Test
    fun aRequestRejectedOnTheSendersPageIsGone() {
        val (_, ben) = openRequestFromAnnikaAsBenedikt()
        // Rejects from Annika's own page rather than the list; the addFriend button coming back
        // and the request row being gone both show the rejection.
        node("annika-$run").performClick()
        node(text(FieldRegistry.rejectRequest.resourceId)).performClick()
        await(text(FieldRegistry.addFriend.resourceId))
        assertFalse(StandIns.supabase("GET", "/rest/v1/friend_requests?requestee_user_id=eq.${ben.second}", token = ben.first).contains("requesting_user_id"))
    }

    @Test
    fun aFriendsFinishedBookShowsInTheFeedAndTakesAReaction() {
        val (annika, ben) = users("annika", "benedikt")
        // The friendship row is what links Ben's posts to Annika's feed; the book's finish_date is
        // the current instant.
        StandIns.supabase("POST", "/rest/v1/friendships", """{"user1":"${annika.second}","user2":"${ben.second}"}""", annika.first)
        StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"Middlemarch","user_id":"${ben.second}","reading_status":"FINISHED","finish_date":"${Instant.now()}","created_at":"2026-01-05T10:00:00Z"}""", ben.first)
        launchSignedOut()
        signIn("annika-$run@mail.example", password)
        node(text(FieldRegistry.friendsTab.resourceId)).performClick()
        // The post text is the postBookFinished format filled with the title.
        await(text(FieldRegistry.postBookFinished.resourceId, "Middlemarch"))
        // The first add-reaction button on screen is tapped, and then the reaction option shown by
        // its character.
        compose.onAllNodesWithContentDescription(text(FieldRegistry.addReaction.resourceId))[0].performClick()
        node("\uD83C\uDF89").performClick()
        // Saving the reaction is asynchronous, so the rows are polled. The response holds the
        // chosen character as lowercase JSON escapes of the same two UTF-16 units, and that is
        // what the string matches.
        waitFor { StandIns.supabase("GET", "/rest/v1/post_reactions?user_id=eq.${annika.second}", token = annika.first).contains("\\ud83c\\udf89") }
    }

    @Test
    fun aFriendsDeletedBookTakesItsLogsAndTheFeedKeepsTheOtherPosts() {
        val (annika, ben) = users("annika", "benedikt")
        StandIns.supabase("POST", "/rest/v1/friendships", """{"user1":"${annika.second}","user2":"${ben.second}"}""", annika.first)
        StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"Kindred","user_id":"${ben.second}","reading_status":"FINISHED","finish_date":"${Instant.now()}"}""", ben.first)
        // Scans the POST response for the first "id": "..." pair, with a space after the colon, to
        // get the new Moby-Dick row's id; the !! fails the test if no id came back.
        val book = Regex("\"id\": \"([^\"]+)\"").find(StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"Moby-Dick","user_id":"${ben.second}"}""", ben.first))!!.groupValues[1]
        // A 40-page log tied to that book, so its removal can be observed once the book is
        // deleted.
        StandIns.supabase("POST", "/rest/v1/reading_logs", """{"book_id":"$book","user_id":"${ben.second}","pages_read":40}""", ben.first)
        // As the app's deleteBook does: the user_books row alone.
        StandIns.supabase("DELETE", "/rest/v1/user_books?id=eq.$book", token = ben.first)
        // Only the user_books row was deleted, so the log's absence shows that deleting the book
        // took its logs with it.
        assertFalse(StandIns.supabase("GET", "/rest/v1/reading_logs?user_id=eq.${ben.second}", token = ben.first).contains(book))
        launchSignedOut()
        signIn("annika-$run@mail.example", password)
        node(text(FieldRegistry.friendsTab.resourceId)).performClick()
        // Kindred's finished post still shows, so removing the other book and its log did not
        // break the feed.
        await(text(FieldRegistry.postBookFinished.resourceId, "Kindred"))
    }
}
