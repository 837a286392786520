package com.dradedex.bookbuddy

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.extensions.FieldRegistry
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test

class EditBookTest : AppTest() {
    private val email = "edit-${UUID.randomUUID()}@mail.example"

    /** The check button at the right end of the edit screen's top bar. */
    private fun save() {
        settle()
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 300f && SemanticsProperties.Text !in it.config }
            .maxBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aBookAddedByHandShowsOnItsDetail() {
        StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        compose.onNodeWithText(text(FieldRegistry.addBookButtonLabel.resourceId), useUnmergedTree = true).performClick()
        node(text(FieldRegistry.addManuallyTitle.resourceId)).performClick()
        await(text(FieldRegistry.pageCount.resourceId))
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Parable of the Sower")
        fields[1].performTextInput("Octavia E. Butler")
        fields[2].performTextInput("345")
        node(text(FieldRegistry.wantToRead.resourceId)).performClick()
        node(text(FieldRegistry.currentlyReading.resourceId)).performClick()
        save()

        await("Parable of the Sower")
        compose.onAllNodesWithText("Parable of the Sower")[0].performClick()
        await("Octavia E. Butler")
        assertTrue(screenTexts().any { "345" in it })
    }

    @Test
    fun editingAShelvedBooksTitleShowsTheChange() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"Kindrid","authors":"Octavia E. Butler","user_id":"$userId","reading_status":"CURRENTLY_READING","pages":264}""", token)
        launchSignedOut()
        signIn(email, "correct-horse")
        node("Kindrid").performClick()
        await("Octavia E. Butler")
        compose.onNodeWithContentDescription("edit book").performClick()
        await(text(FieldRegistry.pageCount.resourceId))
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Kindred")
        save()

        await("Kindred")
        assertTrue(StandIns.supabase("GET", "/rest/v1/user_books?select=title", token = token).contains("\"Kindred\""))
    }
}
