package com.dradedex.bookbuddy

import android.app.Application
import app.di.appModule
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Collection is switched on before Koin starts, so it is already enabled if dependency
        // setup throws.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Starts Koin with the Android context, the default logger and the app's module.
        bc.a_2.a.b {
            Sb.a_2.a(this, this@MainApplication)
            Sb.a_2.c(this, null, 1, null)
            d(appModule())
        }
    }
}
