// Stand-in for Firebase Crashlytics (see README.md): reports are written to the Android log.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    /**
     * Collection starts off here, so recordException logs nothing until it is enabled; Firebase
     * Crashlytics collects by default.
     */
    private var enabled = false
    private val keys = mutableMapOf<String, String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun recordException(throwable: Throwable) {
        if (enabled) Log.e("FirebaseCrashlytics", "non-fatal $keys", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
