/*
 * Shows a reading stopwatch for one book and drives a StopwatchService by sending it intents.
 * TimerScreen owns the displayed time text, the timer state and the discard-dialog flag, and
 * updates the first two from StopwatchReceiver callbacks. TimerContent only renders those values
 * and reports clicks back through lambdas. Each control sends an intent whose STOPWATCH_ACTION
 * extra names the action, and the resulting state arrives again through the receiver. Stop hands
 * the formatted time to onStop, while discard first asks for confirmation, then stops the service
 * and navigates up.
 */
package ui.stopwatch

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.ui.components.AreYouSureDialog
import app.ui.components.ButtonStyle
import app.ui.components.LunaButton
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.util.StopwatchService

/**
 * Stateless layout: every value comes from parameters and every click goes out through a callback,
 * so the buttons shown depend only on timerState and the caller decides whether an action actually
 * runs.
 */
@Composable
fun TimerContent(
    coverImage: String,
    title: String,
    timerText: String,
    timerState: TimerState,
    startTimer: () -> Unit,
    pauseTimer: () -> Unit,
    stopTimer: () -> Unit,
    onDiscard: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.align(Alignment.Center)) {
                // The cover takes a quarter of the available height; while the request loads, or
                // when the caller passes an empty string for a missing cover, the placeholder
                // drawable is painted instead.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(coverImage)
                            .crossfade(true)
                            .placeholder(R.drawable.ic_round_full_game_icon)
                            .build()
                    ),
                    contentDescription = stringResource(FieldRegistry.coverImageDescription.resourceId, title),
                    modifier = Modifier
                        .fillMaxHeight(0.25f)
                        .clip(RoundedCornerShape(12.dp))
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillBounds
                )
                // Long titles are cut to two centred lines with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 12.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraLight,
                    fontFamily = FontFamily.Monospace,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // timerText is shown exactly as given; formatting happens in TimerScreen.
                Text(
                    text = timerText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp),
                    fontSize = 48.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                // timer control buttons
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(24.dp)
                ) {

                    // start/pause playback
                    val playBtnText = when (timerState) {
                        // READY and STOPPED share the start label, PAUSED offers resume and
                        // RUNNING offers pause.
                        TimerState.READY -> stringResource(FieldRegistry.start.resourceId)
                        TimerState.PAUSED -> stringResource(FieldRegistry.resume.resourceId)
                        TimerState.RUNNING -> stringResource(FieldRegistry.pause.resourceId)
                        TimerState.STOPPED -> stringResource(FieldRegistry.start.resourceId)
                    }
                    // A STOPPED state falls through both branches, so a click then calls neither
                    // callback.
                    val playBtnFn = {
                        // only pause if timer is running
                        if (timerState == TimerState.RUNNING) pauseTimer()
                        // only start or resume if timer is ready or paused
                        else if (timerState == TimerState.PAUSED || timerState == TimerState.READY) startTimer()
                        // otherwise don't do anything
                    }
                    // Only the READY state uses the primary style, marking it as the single main
                    // action before the timer has begun.
                    LunaButton(
                        onClick = {
                            playBtnFn()
                        },
                        modifier = Modifier
                            .heightIn(min = 56.dp)
                            .weight(1f),
                        text = playBtnText,
                        style = if (timerState == TimerState.READY) ButtonStyle.PRIMARY else ButtonStyle.SECONDARY,
                        icon = when (timerState) {
                            // The icon follows the same split as the label: pause only while
                            // running, play otherwise.
                            TimerState.READY, TimerState.PAUSED, TimerState.STOPPED -> Icons.Rounded.PlayArrow
                            TimerState.RUNNING -> Icons.Rounded.Pause
                        }
                    )

                    // extra margin to separate play/pause from stop
                    if (timerState != TimerState.READY) {
                        // The spacer appears under the same condition as the stop button, so in
                        // READY the play button fills the row alone without a trailing gap.
                        Spacer(modifier = Modifier.width(24.dp))
                    }

                    // stop button
                    AnimatedVisibility(
                        visible = timerState != TimerState.READY,
                        modifier = Modifier.weight(1f),
                        enter = scaleIn(),
                        exit = scaleOut()
                    ) {
                        // Scales in and out with the state change instead of appearing abruptly;
                        // it shares the row width equally with the play button through weight(1f).
                        LunaButton(
                            onClick = {
                                stopTimer()
                            },
                            modifier = Modifier.heightIn(min = 56.dp),
                            text = stringResource(FieldRegistry.stop.resourceId),
                            icon = Icons.Rounded.Stop
                        )
                    }
                }

                // discard timer button
                if (timerState != TimerState.READY) {
                    // onDiscard does not stop anything itself; TimerScreen only opens a
                    // confirmation dialog in response.
                    LunaButton(
                        onClick = onDiscard,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 56.dp)
                            .padding(horizontal = 24.dp),
                        text = stringResource(FieldRegistry.discard.resourceId),
                        style = ButtonStyle.DESTRUCTIVE,
                        icon = Icons.Rounded.Delete
                    )
                }
            }
        }
    }
}

/**
 * Holds the screen state and turns TimerContent clicks into service intents, guarding each one
 * against the current state so that, for example, pause is sent only while RUNNING. Null cover or
 * title are replaced before rendering.
 */
@Composable
fun TimerScreen(
    coverImage: String?,
    title: String?,
    bookId: String,
    onStop: (String) -> Unit,
    navigateUp: () -> Unit
) {
    val context = LocalContext.current
    // Stays "00:00" until the receiver reports elapsed seconds. The update splits seconds into
    // hours, minutes and seconds: 307 gives 0, 5, 7 and shows "05:07", while 3725 gives 1, 2, 5
    // and shows "01:02:05"; hours are padded to at least two digits, not capped.
    var timerText by remember { mutableStateOf("00:00") }
    // Starts in READY and changes only when updateStopwatchStatus reports a new state, not when a
    // button is pressed.
    var timerState by remember { mutableStateOf(TimerState.READY) }
    // Set by the discard button and cleared by either dialog outcome.
    var stopDialogShown by remember { mutableStateOf(false) }

    // handle timer updates
    StopwatchReceiver(
        updateStopwatchText = { elapsed: Int ->
            val hours = elapsed / 3600
            val minutes = (elapsed / 60) % 60
            val seconds = elapsed % 60
            timerText = if (hours > 0) {
                "${String.format("%02d", hours)}:${String.format("%02d", minutes)}:${
                    String.format(
                        "%02d",
                        seconds
                    )
                }"
            } else {
                "${String.format("%02d", minutes)}:${String.format("%02d", seconds)}"
            }
        },
        updateStopwatchStatus = { state: TimerState ->
            timerState = state
        }
    )

    // stop timer dialog
    if (stopDialogShown) {
        // Confirming discards: the service is stopped but onStop is never called, so the elapsed
        // time is not passed on before leaving the screen.
        AreYouSureDialog(
            stringResource(FieldRegistry.discardTimerTitle.resourceId),
            stringResource(FieldRegistry.discardTimerMessage.resourceId),
            onDismiss = { stopDialogShown = false },
            onConfirm = {
                // stop the stopwatch service
                stopStopwatch(context)
                stopDialogShown = false
                navigateUp()
            }
        )
    }


    // intent to manage our timer foreground service
    TimerContent(
        coverImage = coverImage ?: "",
        title = title ?: stringResource(FieldRegistry.untitled.resourceId),
        timerText = timerText,
        timerState = timerState,
        startTimer = {
            if (timerState != TimerState.RUNNING) {
                // The bookId travels with the start intent; resuming from PAUSED sends the same
                // START action.
                startStopwatch(context, bookId)
            }
        },
        pauseTimer = {
            if (timerState == TimerState.RUNNING) {
                // Pausing sends no book id; the service is addressed only by the action extra.
                pauseStopwatch(context)
            }
        },
        stopTimer = {
            if (timerState == TimerState.RUNNING || timerState == TimerState.PAUSED) {
                // Stop ends the stopwatch; onStop receives the displayed text such as "05:07" or
                // "01:02:05", not a raw second count.
                stopStopwatch(context)
                // timerText here is the value from the latest recomposition, so it may lag the
                // service by up to one update.
                onStop(timerText)
            }
        },
        onDiscard = {
            stopDialogShown = true
        }
    )
}

/**
 * Each helper builds an explicit intent for StopwatchService and delivers it with startService;
 * the service tells the actions apart by the STOPWATCH_ACTION string.
 */
private fun stopStopwatch(context: Context) {
    val intent = Intent(context, StopwatchService::class.java)
    intent.putExtra("STOPWATCH_ACTION", "STOP")
    context.startService(intent)
}

/**
 * Only reached from TimerScreen while the state is RUNNING.
 */
private fun pauseStopwatch(context: Context) {
    val intent = Intent(context, StopwatchService::class.java)
    intent.putExtra("STOPWATCH_ACTION", "PAUSE")
    context.startService(intent)
}

/**
 * The only action that carries BOOK_ID, linking the running stopwatch to the book shown on this
 * screen.
 */
private fun startStopwatch(context: Context, bookId: String) {
    val intent = Intent(context, StopwatchService::class.java)
    intent.putExtra("STOPWATCH_ACTION", "START")
    intent.putExtra("BOOK_ID", bookId)
    context.startService(intent)
}
