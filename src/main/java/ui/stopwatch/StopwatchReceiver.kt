package ui.stopwatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dradedex.bookbuddy.util.StopwatchService
import logging.Logger

@Composable
fun StopwatchReceiver(
    updateStopwatchText: (Int) -> Unit,
    updateStopwatchStatus: (TimerState) -> Unit,
) {
    // Obtain the current context and lifecycle
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Declare BroadcastReceivers for various actions
    lateinit var statusReceiver: BroadcastReceiver
    // Both receivers are reassigned on every resume, and the pause handler unregisters whichever
    // pair was registered last.
    lateinit var timeReceiver: BroadcastReceiver

    DisposableEffect(context) {
        // Define a LifecycleEventObserver to handle lifecycle events
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Fresh receivers are built and registered on each resume and unregistered on
                    // the matching pause, so registrations stay balanced across cycles.
                    // addObserver replays events up to the current state, so an already resumed
                    // screen still registers.
                    Lifecycle.Event.ON_RESUME -> {
                        // Request the status of the Stopwatch Service
                        requestStatus(context)

                        // Register receiver for Stopwatch Status
                        val intentFilterStatus = IntentFilter("STOPWATCH_STATUS")
                        statusReceiver =
                            object : BroadcastReceiver() {
                                override fun onReceive(
                                    context: Context?,
                                    intent: Intent?,
                                ) {
                                    Logger.log("Stopwatch status received")
                                    // TIMER_STATE must be present and match a TimerState name. A
                                    // missing extra throws IllegalStateException; an unknown name
                                    // throws IllegalArgumentException.
                                    val status =
                                        TimerState
                                            .valueOf(
                                                checkNotNull(intent?.getStringExtra("TIMER_STATE")),
                                            )
                                    updateStopwatchStatus(status)
                                    // A missing TIME_ELAPSED extra shows as 0.
                                    updateStopwatchText(
                                        intent.getIntExtra(
                                            "TIME_ELAPSED",
                                            0,
                                        ),
                                    )
                                }
                            }

                        // Check the Android version and register the receiver accordingly
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and above the flag keeps other apps from delivering these
                            // broadcasts. Apps targeting API 34 must pass an export flag here.
                            context.registerReceiver(
                                statusReceiver,
                                intentFilterStatus,
                                Context.RECEIVER_NOT_EXPORTED,
                            )
                        } else {
                            context.registerReceiver(statusReceiver, intentFilterStatus)
                        }

                        // Register receiver for Stopwatch Elapsed Time
                        val intentFilterElapsed = IntentFilter("STOPWATCH_TICK")
                        timeReceiver =
                            object : BroadcastReceiver() {
                                override fun onReceive(
                                    context: Context?,
                                    intent: Intent?,
                                ) {
                                    Logger.log("Stopwatch tick received")
                                    // This fails only on a null intent; a missing extra still
                                    // yields 0.
                                    updateStopwatchText(
                                        checkNotNull(
                                            intent?.getIntExtra(
                                                "TIME_ELAPSED",
                                                0,
                                            ),
                                        ),
                                    )
                                }
                            }

                        // Check the Android version and register the receiver accordingly
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            context.registerReceiver(
                                timeReceiver,
                                intentFilterElapsed,
                                Context.RECEIVER_NOT_EXPORTED,
                            )
                        } else {
                            context.registerReceiver(timeReceiver, intentFilterElapsed)
                        }
                    }

                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException, so this relies on a resume having come first.
                    Lifecycle.Event.ON_PAUSE -> {
                        // Unregister receivers when the lifecycle is paused
                        context.unregisterReceiver(statusReceiver)
                        context.unregisterReceiver(timeReceiver)
                    }

                    else -> {}
                }
            }

        // Add the LifecycleEventObserver to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // Dispose of the LifecycleEventObserver when the Composable is no longer in use
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Leaving while resumed skips the pause handler, so the receivers are released here too.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                context.unregisterReceiver(statusReceiver)
                context.unregisterReceiver(timeReceiver)
            }
        }
    }
}

/**
 * Requests the status of the Stopwatch Service.
 *
 * @param context The context in which the function is called.
 */
fun requestStatus(context: Context) {
    sendStatusRequest(context)
}

/**
 * Sends a GET_STATUS request to the Stopwatch Service to get the current status.
 *
 * @param context The context in which the function is called.
 */
private fun sendStatusRequest(context: Context) {
    // The request travels as a STOPWATCH_ACTION extra, not as the Intent action, in an explicit
    // intent to StopwatchService.
    val getStatusIntent =
        Intent(
            context,
            StopwatchService::class.java,
        ).apply {
            putExtra("STOPWATCH_ACTION", "GET_STATUS")
        }

    // This runs from the resume handler, while the app is in the foreground; on API 26 and above a
    // background start would be refused.
    context.startService(getStatusIntent)
}
