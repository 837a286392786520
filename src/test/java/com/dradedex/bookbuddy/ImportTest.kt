/*
 * Imports a Goodreads CSV export through the whole flow: sign-in as a paid user, the import steps,
 * a document-picker result answered through Robolectric's shadow activity, processing and
 * confirming. It then reads the shelf back to check how each row was mapped. No real file chooser
 * runs; the test hands the activity a file URI directly.
 */
package com.dradedex.bookbuddy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.extensions.FieldRegistry
import com.revenuecat.purchases.Purchases
import java.io.File
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ImportTest : AppTest() {
    private val email = "import-${UUID.randomUUID()}@mail.example"

    /**
     * Three books, one on each exclusive shelf: read with rating 5, currently-reading, and to-read
     * with rating 0. The count of 3 passed to the button texts below follows from these rows.
     */
    private val export = """
        Book Id,Title,Author,ISBN,ISBN13,My Rating,Number of Pages,Original Publication Year,Date Read,Date Added,Exclusive Shelf,My Review,Read Count
        1,Dune,Frank Herbert,0441172717,9780441172719,5,412,1965,2024/05/01,2024/04/01,read,Vast.,1
        2,Kindred,Octavia E. Butler,,,0,264,1979,,2024/06/01,currently-reading,,0
        3,Emma,Jane Austen,,,0,474,1815,,2024/06/02,to-read,,0
    """.trimIndent()

    @Test
    fun aGoodreadsExportIsImportedOntoItsShelves() {
        val (token, _) = StandIns.signUp(email, "correct-horse")
        // The import runs for a user with a paid entitlement set on Purchases.
        Purchases.paidEntitlement = "Luna Plus"
        launchSignedOut()
        signIn(email, "correct-horse")
        node(text(FieldRegistry.goodreadsPromptCardTitle.resourceId)).performClick()
        node(text(FieldRegistry.importStepTwoTitle.resourceId)).performClick()
        node(text(FieldRegistry.importStepTwoButton.resourceId)).performClick()

        // The document picker returns the export the user chose.
        val csv = File.createTempFile("goodreads", ".csv").apply { writeText(export) }
        // Takes the activity-for-result that the import screen started and answers it with
        // RESULT_OK and the temp file's URI, as the picker would.
        scenario!!.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        }
        // The process button's text carries the number of rows parsed, here 3.
        node(text(FieldRegistry.importProcessBooksButton.resourceId, 3)).performClick()
        await(text(FieldRegistry.goodreads_confirmation_title.resourceId))
        compose.onAllNodesWithText(text(FieldRegistry.goodreads_confirmation_upload_button.resourceId, 3))[0].performClick()

        awaitHome()
        await("Kindred")
        // Spaces are stripped from the response so the regexes can assume compact key-value pairs
        // however the JSON is formatted.
        val shelf = StandIns.supabase("GET", "/rest/v1/user_books?select=title,reading_status,user_rating&order=title", token = token).replace(" ", "")
        // Expected mapping: read becomes FINISHED and keeps rating 5, to-read becomes WANT_TO_READ
        // with rating 0 stored as null, and currently-reading becomes CURRENTLY_READING. The shelf
        // text serves as the failure message.
        assertTrue(shelf, Regex(""""title":"Dune","reading_status":"FINISHED","user_rating":5""").containsMatchIn(shelf))
        assertTrue(shelf, Regex(""""title":"Emma","reading_status":"WANT_TO_READ","user_rating":null""").containsMatchIn(shelf))
        assertTrue(shelf, Regex(""""title":"Kindred","reading_status":"CURRENTLY_READING"""").containsMatchIn(shelf))
    }
}
