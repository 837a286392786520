/*
 * Checks how the home screen shows the book being read and the yearly goal. Each test seeds books
 * and goals directly for one fresh account and then signs in through the UI. Both tests use the
 * current calendar year, so the goal row, the finish dates and the noGoalPrompt text all agree.
 */
package com.dradedex.bookbuddy

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.extensions.FieldRegistry
import java.time.Year
import java.util.UUID
import org.junit.Test

class HomeTest : AppTest() {
    private val email = "home-${UUID.randomUUID()}@mail.example"
    private val year = Year.now().value

    /**
     * Inserts a 300-page book with the given status, and adds a finish_date field only when
     * finishDate is given. For example, finishDate "X" ends the JSON with
     * "pages":300,"finish_date":"X"}, while null ends it with "pages":300}.
     */
    private fun shelve(token: String, userId: String, title: String, status: String, finishDate: String? = null) {
        val finish = finishDate?.let { ""","finish_date":"$it"""" } ?: ""
        StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"$title","user_id":"$userId","reading_status":"$status","pages":300$finish}""", token)
    }

    @Test
    fun homeShowsTheBookBeingReadAndTheGoal() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        shelve(token, userId, "Kindred", "CURRENTLY_READING")
        // A goal of 12 books for this year, which home should show through the goalTarget format.
        StandIns.supabase("POST", "/rest/v1/goals", """{"user_id":"$userId","year":"$year","book_goal":12}""", token)
        launchSignedOut()
        signIn(email, "correct-horse")
        await("Kindred")
        await(text(FieldRegistry.goalTarget.resourceId, 12))
    }

    @Test
    fun settingAGoalShowsItWithTheYearsFinishedBooks() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        shelve(token, userId, "Beloved", "FINISHED", "${year}-03-01T00:00:00Z")
        launchSignedOut()
        signIn(email, "correct-horse")
        // With a finished book and no goal, home shows the prompt worded with the year. Tapping it
        // opens the yearly sheet, which lists Beloved because its finish date falls in this year.
        node(text(FieldRegistry.noGoalPrompt.resourceId, year)).performClick()
        await(text(FieldRegistry.yearly_sheet_title.resourceId))
        await("Beloved")
        // onAllNodesWithText is used because the prompt text can match more than one node once the
        // sheet is open; the first match opens the goal input.
        compose.onAllNodesWithText(text(FieldRegistry.noGoalPrompt.resourceId, year))[0].performClick()
        compose.onNode(hasSetTextAction()).performTextInput("20")
        node(text(FieldRegistry.confirmLabel.resourceId)).performClick()
        await(text(FieldRegistry.goalTarget.resourceId, 20))
    }
}
