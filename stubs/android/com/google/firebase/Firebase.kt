// Stand-in for Firebase (app, analytics, crashlytics, messaging): Google's services can't be had
// here. Called members only; events and reports go to the Android log.
package com.google.firebase

import android.content.Context

object Firebase

class FirebaseApp private constructor(val context: Context) {
    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = app ?: FirebaseApp(context).also { app = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = checkNotNull(app) { "Default FirebaseApp is not initialized" }
    }
}
