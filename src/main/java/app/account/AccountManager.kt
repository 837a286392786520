/*
 * AccountManager wraps Supabase authentication and returns a FetchResult from each suspend
 * operation instead of throwing. The sign-in and sign-up paths first try a matching Firebase
 * sign-in and then run the Supabase call, returning the Supabase current user. The user id getters
 * and sessionStatus all read the Supabase auth session. deleteAccount calls a server function and
 * then reuses migrateLegacyPreferences to sign out, clear the session and reset a stored flag.
 */
package app.account

import app.core.SettingsRepository
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.GoogleAuthProvider
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.crashlytics.crashlytics
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.IDToken
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.functions.functions
import io.ktor.client.request.header
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

/** Manage user account. */
class AccountManager(
    private val supabaseClient: SupabaseClient,
    private val scope: CoroutineScope,
    private val preferences: SettingsRepository,
) : KoinComponent {

    /**
     * Read once at construction and returned unchanged by getSessionStatus, so callers observe the
     * auth plugin's own status object.
     */
    private val sessionStatus = supabaseClient.auth.sessionStatus

    /**
     * Calls the "delete_user" function while the session still carries the user, then runs
     * [migrateLegacyPreferences], which signs out.
     */
    suspend fun deleteAccount(): FetchResult<Unit> {
        return try {
            val supabase = supabaseClient.functions

            // The functions config's default region is sent as the x-region header on the
            // delete_user request.
            val region = supabase.config.defaultRegion

            supabase.invoke("delete_user") {
                method = HttpMethod.Post
                header("x-region", region.value)
            }
            // migrateLegacyPreferences catches its own exceptions and returns a FetchResult, so a
            // failed sign-out does not undo the deletion.
            migrateLegacyPreferences()

            FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            // Every failure is logged, passed to the reporter and returned as ErrorResult, so
            // callers get a FetchResult instead of an exception.
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    fun getSessionStatus() = sessionStatus

    /**
     * Returns null when there is no current session or it has no user.
     */
    fun getCurrentUserId() = supabaseClient.auth.currentSessionOrNull()?.user?.id

    /**
     * Returns an empty string when signed out, so callers test for blank instead of null.
     */
    fun getCurrentUserIdOrBlank() = getCurrentUserId().orEmpty()

    suspend fun signInWithEmail(email: String, password: String): FetchResult<UserInfo?> {
        return try {
            try {
                Firebase.auth.signInWithEmailAndPassword(email, password)
            } catch (e: Exception) {
                Napier.d("No Firebase user found")
            }
            // If this throws, the outer catch turns it into ErrorResult.
            supabaseClient.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
            // The user is read back from the session after sign-in, so a SuccessResult may still
            // carry null.
            FetchResult.SuccessResult(supabaseClient.auth.currentUserOrNull())
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun linkIdentity(idToken: String, nonce: String?): FetchResult<UserInfo?> {
        return try {
            // The credential is built from the ID token with a null access token, and the nonce
            // goes only to Supabase. Unlike the email paths, a Firebase failure here is not caught
            // separately, so the Supabase sign-in is skipped and ErrorResult is returned.
            val credential = GoogleAuthProvider.credential(idToken, null)
            Firebase.auth.signInWithCredential(credential)

            supabaseClient.auth.signInWith(IDToken) {
                this.idToken = idToken
                this.provider = Google
                this.nonce = nonce
            }
            FetchResult.SuccessResult(supabaseClient.auth.currentUserOrNull())
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun migrateLegacyPreferences(): FetchResult<Unit> {
        return try {
            // Sign-out is global and is followed by clearing the local session. If signOut throws,
            // clearSession and the flag reset are both skipped.
            supabaseClient.auth.signOut(SignOutScope.GLOBAL)
            supabaseClient.auth.clearSession()
            // Resets has_migrated_rc to false after the sign-out.
            preferences.setBooleanSetting("has_migrated_rc", false)
            FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun signUpWithEmail(email: String, password: String): FetchResult<UserInfo?> {
        return try {
            try {
                Firebase.auth.signInWithEmailAndPassword(email, password)
            } catch (e: Exception) {
                Napier.d("No Firebase user found")
            }
            // Like signInWithEmail, a Firebase failure is ignored here; SuccessResult holds null
            // when no session exists after sign-up.
            supabaseClient.auth.signUpWith(Email) {
                this.email = email
                this.password = password
            }
            FetchResult.SuccessResult(supabaseClient.auth.currentUserOrNull())
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }
}
