// Stand-in for Google's account chooser (see GoogleSignIn.kt): it signs in the account named in the
// "email" extra, or a fixed stand-in account, and returns an unsigned ID token (a JWT whose claims
// name the account and the client id) that the Supabase stand-in accepts for the Google provider.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.os.Bundle
import android.util.Base64

class GoogleAccountPickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = intent.getStringExtra(GoogleSignIn.EXTRA_EMAIL) ?: "reader@gmail.example"
        setResult(RESULT_OK, intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken(email, intent.getStringExtra(GoogleSignIn.EXTRA_CLIENT_ID))))
        finish()
    }

    companion object {
        fun idToken(email: String, clientId: String?): String {
            fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val claims = """{"iss":"https://accounts.google.com","aud":"$clientId","sub":"google-$email","email":"$email"}"""
            return part("""{"alg":"none","typ":"JWT"}""") + "." + part(claims) + "."
        }
    }
}
