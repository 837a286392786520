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

    @Test
    fun searchOpensABookThatIsShelvedFinishedAndDeleted() {
        val (token, _) = StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        node(text(FieldRegistry.searchTab.resourceId)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("dune herbert")
        compose.onNode(hasSetTextAction()).performImeAction()
        await("Frank Herbert")
        compose.onAllNodesWithText("Dune")[0].performClick()

        await("Add to Shelf")
        node("Add to Shelf").performClick()
        node(text(FieldRegistry.wantToRead.resourceId)).performClick()
        await(text(FieldRegistry.readingInfoTitle.resourceId))
        assertTrue(books(token).contains("WANT_TO_READ"))

        compose.onAllNodesWithText(text(FieldRegistry.wantToRead.resourceId))[0].performClick()
        node(text(FieldRegistry.finished.resourceId)).performClick()
        await(text(FieldRegistry.readAgain.resourceId))
        assertTrue(books(token).contains("FINISHED"))

        compose.onNodeWithContentDescription("delete book").performClick()
        node(text(FieldRegistry.confirmLabel.resourceId)).performClick()
        compose.waitUntil(10_000) { !books(token).contains("OL103W") }
        assertFalse(books(token).contains("OL103W"))
    }
}
