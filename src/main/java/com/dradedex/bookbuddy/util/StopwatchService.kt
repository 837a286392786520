/*
 * Runs a per-second counter as a foreground service and reports its state by broadcast.
 * TimerScreen-side code drives it with intents. Each intent updates state and elapsed and then
 * always answers with a status broadcast. The tick Runnable on the main looper is the only thing
 * that advances elapsed. While running, it reposts itself every second, and PAUSE, STOP and
 * onDestroy remove it. The notification is rebuilt from the same fields on every tick and state
 * change.
 */
package com.dradedex.bookbuddy.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.dradedex.bookbuddy.R
import app.extensions.FieldRegistry
import ui.stopwatch.TimerState

/**
 * The reading stopwatch behind TimerScreen. It takes the STOPWATCH_ACTION extra (START with BOOK_ID,
 * PAUSE, STOP, GET_STATUS), counts seconds while running, and reports through the STOPWATCH_STATUS
 * (TIMER_STATE, TIME_ELAPSED) and STOPWATCH_TICK (TIME_ELAPSED) broadcasts, with its notification.
 */
class StopwatchService : Service() {
    /**
     * The main-looper handler runs tick, so elapsed and state are only touched on the main thread,
     * along with onStartCommand.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var state = TimerState.READY
    /**
     * Seconds counted while RUNNING. PAUSE keeps the count and a later START resumes from it, for
     * example 40 becomes 41 one full second after resuming.
     */
    private var elapsed = 0
    private var bookId: String? = null

    /**
     * Each run adds one second, broadcasts it, refreshes the notification and schedules itself
     * again, so it loops until removeCallbacks(tick).
     */
    private val tick = object : Runnable {
        override fun run() {
            elapsed++
            send(Intent("STOPWATCH_TICK"))
            notifyElapsed()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, GET_STATUS or any unknown action matches no branch and only triggers the
        // status broadcast below.
        when (intent?.getStringExtra("STOPWATCH_ACTION")) {
            "START" -> if (state != TimerState.RUNNING) {
                // If START has no BOOK_ID, the book from an earlier START is kept. A second START
                // while running is ignored entirely.
                bookId = intent.getStringExtra("BOOK_ID") ?: bookId
                state = TimerState.RUNNING
                startForeground(NOTIFICATION_ID, notification())
                handler.postDelayed(tick, 1000)
            }
            "PAUSE" -> if (state == TimerState.RUNNING) {
                handler.removeCallbacks(tick)
                state = TimerState.PAUSED
                notifyElapsed()
            }
            "STOP" -> {
                handler.removeCallbacks(tick)
                state = TimerState.STOPPED
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // Every command, even an ignored one, gets a reply, so a screen can send GET_STATUS to
        // learn the current state.
        send(Intent("STOPWATCH_STATUS").putExtra("TIMER_STATE", state.name))
        // The service is not recreated if the system kills it, so elapsed is lost then.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    /**
     * Every broadcast carries the current elapsed. setPackage limits delivery to receivers in this
     * app's package.
     */
    private fun send(intent: Intent) = sendBroadcast(intent.putExtra("TIME_ELAPSED", elapsed).setPackage(packageName))

    private fun notification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.luna_ic_moon_full_crescent_24px)
        .setContentTitle(getString(FieldRegistry.stopwatchChannelName.resourceId))
        .setContentText("%02d:%02d".format(elapsed / 60, elapsed % 60))
        .setOngoing(state == TimerState.RUNNING)
        .setOnlyAlertOnce(true)
        .build()

    private fun notifyElapsed() {
        getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, notification())
    }

    /**
     * The channel is made here, before any onStartCommand, so startForeground in START has a
     * channel to post to.
     */
    override fun onCreate() {
        super.onCreate()
        getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(FieldRegistry.stopwatchChannelName.resourceId), NotificationManager.IMPORTANCE_LOW))
    }

    private companion object {
        const val CHANNEL_ID = "stopwatch"
        /**
         * startForeground and notifyElapsed share this id, so each update replaces the one
         * notification.
         */
        const val NOTIFICATION_ID = 7
    }
}
