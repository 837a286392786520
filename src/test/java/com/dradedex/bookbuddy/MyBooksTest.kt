/*
 * Seeds three books across two statuses and opens the My Books tab. It then follows the finished
 * shelf's view-all link and checks that the shelf lists only its own books. All three books share
 * one finish date, so the finished shelf shows that year as a heading.
 */
package com.dradedex.bookbuddy

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.extensions.FieldRegistry
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Test

class MyBooksTest : AppTest() {
    private val email = "shelves-${UUID.randomUUID()}@mail.example"

    @Test
    fun booksShowOnTheirShelvesAndAShelfListsItsBooks() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        for ((title, status) in listOf("Emma" to "WANT_TO_READ", "Dune" to "FINISHED", "Beloved" to "FINISHED")) {
            StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"$title","user_id":"$userId","reading_status":"$status","finish_date":"2024-03-01T00:00:00Z"}""", token)
        }
        launchSignedOut()
        signIn(email, "correct-horse")
        node(text(FieldRegistry.myBooksTab.resourceId)).performClick()
        await(text(FieldRegistry.recentlyAdded.resourceId))
        await("Emma")
        await("Beloved")

        // Recently added, want to read, finished: the third link opens the finished shelf.
        compose.onAllNodesWithText(text(FieldRegistry.viewAll.resourceId))[2].performClick()
        // The 2024 heading comes from the shared finish date. Emma also has a finish date, but as
        // WANT_TO_READ it must not appear on this shelf.
        await("2024")
        await("Dune")
        await("Beloved")
        assertFalse(screenTexts().contains("Emma"))
    }
}
