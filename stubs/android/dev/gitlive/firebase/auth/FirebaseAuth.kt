// Stand-in for GitLive Firebase Auth (see README.md): there are no legacy accounts.
package dev.gitlive.firebase.auth

import dev.gitlive.firebase.Firebase

class FirebaseUser(val uid: String)

class AuthResult(val user: FirebaseUser?)

class AuthCredential(val providerId: String, val idToken: String?, val accessToken: String?)

class FirebaseAuthInvalidUserException(message: String) : Exception(message)

object GoogleAuthProvider {
    fun credential(idToken: String?, accessToken: String?) = AuthCredential("google.com", idToken, accessToken)
}

class FirebaseAuth internal constructor() {
    val currentUser: FirebaseUser? get() = null

    suspend fun signInWithEmailAndPassword(email: String, password: String): AuthResult =
        throw FirebaseAuthInvalidUserException("There is no legacy account for $email")

    /** A federated credential makes no legacy account either: the result has no user. */
    suspend fun signInWithCredential(authCredential: AuthCredential): AuthResult = AuthResult(null)
}

private val auth = FirebaseAuth()

val Firebase.auth: FirebaseAuth get() = dev.gitlive.firebase.auth.auth
