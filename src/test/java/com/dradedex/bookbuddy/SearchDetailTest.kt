/*
 * Drives search into a book's detail and checks shelving, status changes, deletion, an average
 * rating and a work with no author. openFromSearch signs in, submits the query from the search
 * tab, and waits for the author. It then taps the first node with the title and waits for the
 * detail's Add to Shelf text. books reads back this user's rows for the one work id that the Dune
 * test adds.
 */
package com.dradedex.bookbuddy

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.extensions.FieldRegistry
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchDetailTest : AppTest() {
    private val email = "search-${UUID.randomUUID()}@mail.example"

    private fun books(token: String) = StandIns.supabase("GET", "/rest/v1/user_books?select=*&work_id=eq./works/OL103W", token = token)

    /** Signs in, searches, and opens the result with this title and author on its detail. */
    private fun openFromSearch(query: String, author: String, title: String) {
        launchSignedOut()
        signIn(email, "correct-horse")
        node(text(FieldRegistry.searchTab.resourceId)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.onNode(hasSetTextAction()).performImeAction()
        await(author)
        // The title may match more than one node, so the first match is tapped.
        compose.onAllNodesWithText(title)[0].performClick()
        await("Add to Shelf")
    }

    @Test
    fun searchOpensABookThatIsShelvedFinishedAndDeleted() {
        val (token, _) = StandIns.signUp(email, "correct-horse")
        openFromSearch("dune herbert", "Frank Herbert", "Dune")
        node("Add to Shelf").performClick()
        node(text(FieldRegistry.wantToRead.resourceId)).performClick()
        await(text(FieldRegistry.readingInfoTitle.resourceId))
        // Choosing wantToRead brings up the reading info section and stores WANT_TO_READ.
        assertTrue(books(token).contains("WANT_TO_READ"))

        // The detail's status control now shows the wantToRead text; its first match reopens the
        // status choice so the book can be marked finished.
        compose.onAllNodesWithText(text(FieldRegistry.wantToRead.resourceId))[0].performClick()
        node(text(FieldRegistry.finished.resourceId)).performClick()
        await(text(FieldRegistry.readAgain.resourceId))
        assertTrue(books(token).contains("FINISHED"))

        compose.onNodeWithContentDescription("delete book").performClick()
        node(text(FieldRegistry.confirmLabel.resourceId)).performClick()
        // The deletion is polled for up to ten seconds before the final assert.
        compose.waitUntil(10_000) { !books(token).contains("OL103W") }
        assertFalse(books(token).contains("OL103W"))
    }

    @Test
    fun aWorkRatedByTwoOtherUsersShowsItsAverageOnTheDetail() {
        // Two other users finish this work with ratings 3 and 5. The detail should then show a
        // count of (2) and an average of (3 + 5) / 2 = 4.0.
        for (rating in listOf(3, 5)) {
            val (token, id) = StandIns.signUp("rater-$rating-${UUID.randomUUID()}@mail.example", "correct-horse")
            StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"Kindred","user_id":"$id","work_id":"/works/OL108W","reading_status":"FINISHED","user_rating":$rating}""", token)
        }
        StandIns.signUp(email, "correct-horse")
        openFromSearch("kindred", "Octavia E. Butler", "Kindred")
        // The search list, which shows the same row, has left.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        await("(2)")
        compose.onNodeWithContentDescription("Rating 4.0 of 5").assertExists()
    }

    @Test
    fun aWorkWithNoAuthorOpensOnItsDetail() {
        StandIns.signUp(email, "correct-horse")
        // The awaited author text is Beowulf as well, so the search row is found by its title;
        // reaching Add to Shelf is the whole check.
        openFromSearch("beowulf", "Beowulf", "Beowulf")
    }
}
