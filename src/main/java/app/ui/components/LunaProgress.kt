/*
 * Shows a rounded, primary-colored linear progress bar that eases toward each new progress value
 * instead of jumping to it.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap

import androidx.compose.animation.core.FastOutSlowInEasing

@Composable
fun LunaLinearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
) {
    val progressState = remember { mutableStateOf(0f) }
    // On first composition the bar starts at progress. After that, each change animates over 1000
    // ms: 0.2 to 0.8 slides through the values between, and a new target set mid-animation
    // continues from the current value.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing
        ),
        label = "progress"
    )

    LaunchedEffect(progress) {
        progressState.value = progress
    }

    // The lambda form reads the animated value when drawing.
    LinearProgressIndicator(
        progress = { animatedProgress.value },
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary,
        trackColor = MaterialTheme.colorScheme.surfaceVariant,
        strokeCap = StrokeCap.Round
    )
}
