// Stand-in for Firebase Cloud Messaging (see README.md): the registration token is made once on
// this device, kept in the app's preferences and handed to the app's messaging service.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {
    val token: Task<String>
        get() {
            val preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            val token = preferences.getString("token", null)
                ?: UUID.randomUUID().toString().also {
                    preferences.edit().putString("token", it).apply()
                    // A new token goes to the app's messaging service, as the platform hands it on.
                    context.startService(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setPackage(context.packageName).putExtra("token", it))
                }
            return Tasks.forResult(token)
        }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(FirebaseApp.getInstance().context)
    }
}
