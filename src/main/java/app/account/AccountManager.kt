package app.account

import V7.j_2
import app.core.SettingsRepository

/** Manage user account. */
class AccountManager(
    private val supabaseClient: S7.a_2,
    private val scope: Pa.K_2,
    private val preferences: SettingsRepository,
) : ac.a_2 {

    private val sessionStatus = j_2.a(supabaseClient).h()

    /** Runs [migrateLegacyPreferences], then calls the "delete_user" function. */
    suspend fun deleteAccount(): Result<Unit> {
        return try {
            // migrateLegacyPreferences catches its own exceptions and returns a Result, so a
            // failed migration does not stop the deletion.
            migrateLegacyPreferences()
            val supabase = U7.c_2.a(supabaseClient)

            val region = supabase.f().c()
            val headers = F8.l_2.a.a()
            val requestRegion = supabase.f().c()

            supabase.z().a("delete_user") {
                n(F8.u_2.b.e())
                a().i(headers)
                B8.k_2.c(this, "x-region", region.g())
                B8.k_2.c(this, "x-region", requestRegion.g())
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            // Every failure is logged, passed to the reporter and returned as Result.Error, so
            // callers get a Result instead of an exception.
            Q7.b_2.a.d(e.message.toString(), e)
            M7.a_2.a(K7.d_2.a).b(e)
            Result.Error(e)
        }
    }

    fun getSessionStatus() = sessionStatus

    /**
     * Gives null if any step in the chain returns null.
     */
    fun getCurrentUserId() = j_2.a(supabaseClient).r()?.g()?.c()

    /**
     * Returns an empty string instead of null.
     */
    fun getCurrentUserIdOrBlank() = getCurrentUserId().orEmpty()

    suspend fun signInWithEmail(email: String, password: String): Result<a8.b_2?> {
        return try {
            // A failure of this first call is only logged and does not stop the rest of the flow.
            try {
                L7.f_2.a(K7.d_2.a).c(email, password)
            } catch (e: Exception) {
                Q7.b_2.a.b("No Firebase user found")
            }
            // If signing up fails, sign in instead.
            try {
                j_2.a(supabaseClient).l(Z7.e_2.a) {
                    e(email)
                    f(password)
                }
            } catch (signUpError: Exception) {
                // If this fallback also throws, the outer catch turns it into Result.Error.
                j_2.a(supabaseClient).k(Z7.e_2.a) {
                    e(email)
                    f(password)
                }
            }
            // The returned value may be null, as its type allows.
            Result.Success(j_2.a(supabaseClient).u())
        } catch (e: Exception) {
            Q7.b_2.a.d(e.message.toString(), e)
            M7.a_2.a(K7.d_2.a).b(e)
            Result.Error(e)
        }
    }

    suspend fun linkIdentity(provider: String, token: String): Result<a8.b_2?> {
        return try {
            val credential = L7.e_2.a.a(provider, token)
            // If this call throws, the linking call below never runs.
            L7.f_2.a(K7.d_2.a).b(credential)

            j_2.a(supabaseClient).l(Z7.f_2.a) {
                e(provider)
                f(Y7.d_2.c)
            }
            Result.Success(j_2.a(supabaseClient).u())
        } catch (e: Exception) {
            Q7.b_2.a.d(e.message.toString(), e)
            M7.a_2.a(K7.d_2.a).b(e)
            Result.Error(e)
        }
    }

    suspend fun migrateLegacyPreferences(): Result<Unit> {
        return try {
            j_2.a(supabaseClient).k(V7.G_2.GLOBAL)
            j_2.a(supabaseClient).l()
            // This runs only if both calls above succeed; otherwise the setting is left unchanged.
            preferences.setBooleanSetting("has_migrated_rc", false)
            Result.Success(Unit)
        } catch (e: Exception) {
            Q7.b_2.a.d(e.message.toString(), e)
            M7.a_2.a(K7.d_2.a).b(e)
            Result.Error(e)
        }
    }

    suspend fun signUpWithEmail(email: String, password: String): Result<a8.b_2?> {
        return try {
            try {
                L7.f_2.a(K7.d_2.a).c(email, password)
            } catch (e: Exception) {
                Q7.b_2.a.b("No Firebase user found")
            }
            j_2.a(supabaseClient).l(Z7.e_2.a) {
                e(email)
                f(password)
            }
            Result.Success(j_2.a(supabaseClient).u())
        } catch (e: Exception) {
            Q7.b_2.a.d(e.message.toString(), e)
            M7.a_2.a(K7.d_2.a).b(e)
            Result.Error(e)
        }
    }
}
