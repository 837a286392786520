package com.dradedex.bookbuddy

import android.app.Application
import app.di.appModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Collection is switched on before Koin starts, so it is already enabled if dependency
        // setup throws.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Starts Koin with the Android context, the default logger and the app's module.
        startKoin {
            androidContext(this@MainApplication)
            androidLogger()
            modules(appModule())
        }
    }
}
