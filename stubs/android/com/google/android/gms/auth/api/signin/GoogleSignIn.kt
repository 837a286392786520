// Stand-in for Google Sign-In (play-services-auth; see README.md): sign-in services can't be had
// here. The sign-in intent goes to GoogleAccountPickerActivity, which answers with an ID token for the
// chosen account that the Supabase stand-in accepts.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInOptions private constructor(val serverClientId: String?, val requestsEmail: Boolean) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var requestsEmail = options.requestsEmail

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun requestEmail() = apply { requestsEmail = true }

        fun build() = GoogleSignInOptions(serverClientId, requestsEmail)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInAccount(val email: String?, val idToken: String?)

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(context, GoogleAccountPickerActivity::class.java)
            .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.serverClientId)

    /** The picker keeps no account between sign-ins, so there is nothing to clear. */
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

object GoogleSignIn {
    const val EXTRA_CLIENT_ID = "client_id"
    const val EXTRA_EMAIL = "email"
    const val EXTRA_ID_TOKEN = "id_token"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra(EXTRA_ID_TOKEN)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        return Tasks.forResult(GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), idToken))
    }
}
