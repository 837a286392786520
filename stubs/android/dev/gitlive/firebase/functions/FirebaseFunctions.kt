// Stand-in for GitLive Firebase Functions (see README.md): there is no legacy backend, so a call
// fails.
package dev.gitlive.firebase.functions

import dev.gitlive.firebase.Firebase

class FirebaseFunctionsException(message: String) : Exception(message)

class HttpsCallableReference internal constructor(private val name: String) {
    suspend operator fun invoke(data: Any?): Nothing =
        throw FirebaseFunctionsException("No legacy backend to call $name")
}

class FirebaseFunctions internal constructor() {
    fun httpsCallable(name: String) = HttpsCallableReference(name)
}

private val functions = FirebaseFunctions()

val Firebase.functions: FirebaseFunctions get() = dev.gitlive.firebase.functions.functions
