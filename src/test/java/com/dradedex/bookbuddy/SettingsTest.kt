/*
 * Drives the settings screen end to end. Each test creates an account with StandIns.signUp on the
 * local Supabase server, launches the app signed out, signs in through the form and opens
 * settings, then checks one action. The switch test closes the activity and launches again to see
 * the setting survive. The export test reads the CSV the app writes to Downloads. The sign-out and
 * delete tests wait for the footerNote text, and deletion is also checked by querying the users
 * table.
 */
package com.dradedex.bookbuddy

import android.os.Environment
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.extensions.FieldRegistry
import java.io.File
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {
    /**
     * A new random address for each test instance, so sign-ups in different tests and runs don't
     * clash on the same server.
     */
    private val email = "settings-${UUID.randomUUID()}@mail.example"

    /**
     * Reaches settings from the profile tab. It waits for the all-time stats title so the profile
     * screen is up before the settings icon, found by its content description, is clicked. It then
     * waits for the private reading lists row as proof that settings opened.
     */
    private fun openSettings() {
        node(text(FieldRegistry.profileTab.resourceId)).performClick()
        await(text(FieldRegistry.DESC_ALL_TIME_STATS_TITLE.resourceId))
        compose.onNodeWithContentDescription(text(FieldRegistry.DESC_SETTINGS.resourceId)).performClick()
        await(text(FieldRegistry.privateReadingLists.resourceId))
    }

    @Test
    fun thePrivateListsSwitchPersistsAcrossARestart() {
        StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        openSettings()
        node(text(FieldRegistry.privateReadingLists.resourceId)).performClick()
        settle()
        // The !! expects an activity to have been launched; closing it before launch() makes the
        // second check run in a newly launched activity.
        scenario!!.close()

        launch()
        awaitHome()
        openSettings()
        // onNode expects exactly one toggleable node on the screen and fails the assertion if it
        // finds none or several.
        compose.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun exportWritesTheUsersBooksToDownloads() {
        val (token, userId) = StandIns.signUp(email, "correct-horse")
        // Inserts one finished book for this user through the REST table endpoint with the user's
        // token, so the export has a known title to look for.
        StandIns.supabase("POST", "/rest/v1/user_books", """{"title":"Kindred","user_id":"$userId","reading_status":"FINISHED","pages":264}""", token)
        launchSignedOut()
        signIn(email, "correct-horse")
        openSettings()
        // A device has its Downloads folder.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, "luna_books.csv")
        node(text(FieldRegistry.exportData.resourceId)).performScrollTo().performClick()
        // Passes once the app has written the file and the file names the inserted book.
        waitFor { file.exists() && "Kindred" in file.readText() }
    }

    @Test
    fun signOutReturnsToSignIn() {
        StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        openSettings()
        node(text(FieldRegistry.signOut.resourceId)).performScrollTo().performClick()
        await(text(FieldRegistry.footerNote.resourceId))
    }

    @Test
    fun deleteAccountRemovesTheUserAndReturnsToSignIn() {
        val (_, userId) = StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        openSettings()
        node(text(FieldRegistry.deleteAccount.resourceId)).performScrollTo().performClick()
        node(text(FieldRegistry.confirmDeleteAccount.resourceId)).performClick()
        await(text(FieldRegistry.footerNote.resourceId))
        // The users table, read without a token, must no longer hold the id; the id is matched as
        // plain text anywhere in the response body.
        assertFalse(StandIns.supabase("GET", "/rest/v1/users?select=id").contains(userId))
    }
}
