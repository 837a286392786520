// Stand-in for GitLive Firebase Crashlytics (see README.md): reports go to the Android one.
package dev.gitlive.firebase.crashlytics

import dev.gitlive.firebase.Firebase

class FirebaseCrashlytics internal constructor() {
    fun recordException(exception: Throwable) =
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)

    fun log(message: String) = android.util.Log.i("FirebaseCrashlytics", message)
}

private val crashlytics = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics get() = dev.gitlive.firebase.crashlytics.crashlytics
