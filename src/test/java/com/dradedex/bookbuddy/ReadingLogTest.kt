/*
 * Tests reading sessions on a book's detail: logged by hand, timed with the stopwatch, and deleted
 * from the log list. openBookBeingRead seeds one current book with optional logs, opens it, and
 * returns the token used to read reading_logs back. The stopwatch test drives StopwatchService
 * itself from the intents the screen starts, moving the main looper's clock forward between them.
 */
package com.dradedex.bookbuddy

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import app.extensions.FieldRegistry
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.Intent
import android.os.Looper
import com.dradedex.bookbuddy.util.StopwatchService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReadingLogTest : AppTest() {
    private val email = "logs-${UUID.randomUUID()}@mail.example"

    /** Signs up a reader of Kindred (300 pages, with these logs) and opens its detail; gives the token. */
    private fun openBookBeingRead(vararg logs: String): String {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        val bookId = UUID.randomUUID().toString()
        StandIns.supabase("POST", "/rest/v1/user_books", """{"id":"$bookId","title":"Kindred","user_id":"$userId","reading_status":"CURRENTLY_READING","pages":300}""", token)
        // Each vararg is a JSON fragment of extra log fields, spliced in after book_id and
        // user_id, so callers pass key-value pairs without braces.
        for (log in logs) StandIns.supabase("POST", "/rest/v1/reading_logs", """{"book_id":"$bookId","user_id":"$userId",$log}""", token)
        launchSignedOut()
        signIn(email, "correct-horse")
        node("Kindred").performClick()
        return token
    }

    @Test
    fun twentyPagesLoggedByHandShowInThePagesRead() {
        val token = openBookBeingRead()
        node(text(FieldRegistry.logReadingSession.resourceId)).performClick()
        await(text(FieldRegistry.descriptorFinishedLabel.resourceId))
        // The first field takes pages and the second takes minutes, so the saved log should read
        // 20 pages and 30 minutes.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("20")
        fields[1].performTextReplacement("30")
        await("Save")
        compose.onNodeWithText("Save", useUnmergedTree = true).performClick()

        // Waits up to ten seconds for any text containing 20 pages read, then checks the stored
        // row; spaces are removed so the compact fragment matches.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("20 pages read", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val logs = StandIns.supabase("GET", "/rest/v1/reading_logs?select=pages_read,minutes_read", token = token).replace(" ", "")
        assertTrue(logs, logs.contains(""""pages_read":20,"minutes_read":30"""))
    }

    @Test
    fun aLogShowsAmongTheBooksLogsAndIsDeleted() {
        // One seeded log of 45 minutes and 12 pages; the list shows its day label and its year as
        // separate texts.
        val token = openBookBeingRead(""""date":"2024-12-30T12:00:00Z","minutes_read":45,"pages_read":12""")
        node(text(FieldRegistry.viewLogs.resourceId)).performScrollTo().performClick()
        await("December 30")
        await("2024")
        // A long press on the log's day label brings up the delete confirmation.
        compose.onNodeWithText("December 30", useUnmergedTree = true).performTouchInput { longClick() }
        node(text(FieldRegistry.confirmLabel.resourceId)).performClick()
        // Polls until no row comes back; the check looks for the id key being absent, so an empty
        // array passes.
        compose.waitUntil(10_000) { !StandIns.supabase("GET", "/rest/v1/reading_logs?select=id", token = token).contains("id") }
    }

    /** The next intent the app sent to the stopwatch service with this action. */
    private fun started(action: String): Intent =
        generateSequence { shadowOf(context).nextStartedService }.first { it.getStringExtra("STOPWATCH_ACTION") == action }

    @Test
    fun aTimedSessionIsSavedAmongTheBooksLogs() {
        val token = openBookBeingRead()
        await(text(FieldRegistry.logReadingSession.resourceId))
        compose.onNodeWithText("Start timer", substring = true).performClick()

        // The platform runs the service that the screen starts, and its clock moves on.
        node(text(FieldRegistry.start.resourceId)).performClick()
        // The START intent the screen sent goes to a newly created service as start id 1. started
        // drains the shadow's queue of started services until it finds the matching action,
        // discarding any intents before it.
        val stopwatch = Robolectric.buildService(StopwatchService::class.java, started("START")).create().startCommand(0, 1)
        // Moving the main looper on 65 seconds makes the stopwatch read 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        await("01:05")
        node(text(FieldRegistry.stop.resourceId)).performClick()
        // The same service instance gets the STOP intent as start id 2.
        stopwatch.withIntent(started("STOP")).startCommand(0, 2)

        await("01:05")
        // The session sheet still shows 01:05; onNode needs its set-text field to be the only one,
        // and that field is set to 45 pages.
        compose.onNode(hasSetTextAction()).performTextReplacement("45")
        node(text(FieldRegistry.topBarActionLabel.resourceId)).performClick()
        awaitHome()
        val logs = StandIns.supabase("GET", "/rest/v1/reading_logs?select=pages_read,minutes_read", token = token).replace(" ", "")
        // The stored log has 45 pages and 1 minute, so the 65-second session is saved as one whole
        // minute.
        assertTrue(logs, logs.contains(""""pages_read":45,"minutes_read":1"""))
    }
}
