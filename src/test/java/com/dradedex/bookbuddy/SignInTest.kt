/*
 * Checks the ways into the app from a signed-out launch. These are email sign-up and sign-in
 * through the form, the messages for a wrong password and a malformed address, Google sign-in, and
 * a login link delivered as a new intent. Accounts are made or checked with StandIns calls to the
 * local Supabase server. The Google test catches the account picker intent through Robolectric's
 * shadow of the activity and answers it with a token from GoogleAccountPickerActivity.idToken, so
 * the picker itself never runs.
 */
package com.dradedex.bookbuddy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
import app.extensions.FieldRegistry
import com.google.android.gms.auth.api.signin.GoogleAccountPickerActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SignInTest : AppTest() {
    private val email = "reader-${UUID.randomUUID()}@mail.example"

    @Test
    fun signUpLandsOnHome() {
        launchSignedOut()
        enter(FieldRegistry.emailLabel, email)
        enter(FieldRegistry.passwordLabel, "correct-horse")
        // The text can match more than one node, and onNodeWithText would fail then, so the first
        // match is clicked.
        compose.onAllNodesWithText(text(FieldRegistry.signUp.resourceId))[0].performClick()
        awaitHome()
        // Looks for the part of the address before @ anywhere in the users rows; for
        // reader-<uuid>@mail.example that is reader-<uuid>.
        assertTrue(StandIns.supabase("GET", "/rest/v1/users?select=*").contains(email.substringBefore("@")))
    }

    @Test
    fun signInLandsOnHome() {
        StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        signIn(email, "correct-horse")
        await(text(FieldRegistry.inProgressBooksTitle.resourceId))
    }

    @Test
    fun wrongPasswordAndInvalidEmailShowTheirMessages() {
        StandIns.signUp(email, "correct-horse")
        launchSignedOut()
        // The first click opens the sign-in form; the later click on the first matching node
        // submits it.
        node(text(FieldRegistry.signIn.resourceId)).performClick()
        enter(FieldRegistry.emailLabel, email)
        enter(FieldRegistry.passwordLabel, "wrong-password")
        compose.onAllNodesWithText(text(FieldRegistry.signIn.resourceId))[0].performClick()
        await(text(FieldRegistry.wrongPassword.resourceId))

        // Finds the field that still holds the email by its text and replaces it, so the second
        // attempt keeps the wrong password but fails on the address.
        compose.onNode(androidx.compose.ui.test.hasSetTextAction() and androidx.compose.ui.test.hasText(email)).performTextReplacement("not-an-email")
        compose.onAllNodesWithText(text(FieldRegistry.signIn.resourceId))[0].performClick()
        await(text(FieldRegistry.emailInvalid.resourceId))
    }

    @Test
    fun googleSignInLandsOnHome() {
        val scenario = launchSignedOut()
        node(text(FieldRegistry.signUpWithGoogle.resourceId)).performClick()
        settle()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            // Robolectric records the activity started for a result instead of running it; it must
            // be the picker.
            assertTrue(started.intent.component!!.className == GoogleAccountPickerActivity::class.java.name)
            // The token carries the client id the app put in the intent, so its audience matches
            // what the app asked for.
            val token = GoogleAccountPickerActivity.idToken(email, started.intent.getStringExtra(GoogleSignIn.EXTRA_CLIENT_ID))
            // Returns the result as the picker would, with the id token extra that
            // GoogleSignIn.getSignedInAccountFromIntent reads.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, token))
        }
        awaitHome()
    }

    @Test
    fun aLoginLinkOpenedWhileTheAppRunsSignsIn() {
        // A raw sign-up request instead of StandIns.signUp, because both the access and the
        // refresh token are needed.
        val session = StandIns.supabase("POST", "/auth/v1/signup", """{"email":"$email","password":"correct-horse"}""")
        // Each token is cut from the JSON by a regex that expects a space after the colon; if a
        // field is missing, !! throws.
        val (access, refresh) = listOf("access_token", "refresh_token").map { Regex("\"$it\": \"([^\"]+)\"").find(session)!!.groupValues[1] }
        val scenario = launchSignedOut()
        // The tokens go in the fragment as key=value pairs under the luna scheme.
        val link = Uri.parse("luna://login#access_token=$access&refresh_token=$refresh&expires_in=3600&token_type=bearer&type=signup")
        // Hands the link to the running activity's onNewIntent, as when the app is already open.
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, link)) }
        awaitHome()
    }
}
