package ui.progress

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

// ─────────────────────────────────────────────────────────────────────────────
// PUBLIC API
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Two-layer progress bar with RTL support.
 *
 * The track layer is drawn first and the stroke layer on top of it. Each layer
 * is clipped to a [FloatSpan] derived from [progress]; in RTL layouts the spans
 * are mirrored.
 *
 * @param progress  Fraction used to compute the clip spans of both layers.
 * @param config    Supplies the stroke color, the track color and the phase.
 */
@Composable
fun ProgressBar(
    progress: Float,
    config: ProgressConfig,
    modifier: Modifier = Modifier,
) {
    // Read once here and passed to both layers so their spans always mirror together.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Box draws its children in order, so the track is painted first and the stroke layer covers
    // it wherever their clips overlap.
    Box(modifier = modifier) {
        // TrackLayer sits underneath
        TrackLayer(
            progress  = progress,
            color     = config.trackColor,
            isRtl     = isRtl,
        )
        // StrokeLayer sits on top
        StrokeLayer(
            progress = progress,
            config   = config,
            isRtl    = isRtl,
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// STROKE LAYER
// Clipped to the part of the bar after the progress fraction (mirrored in RTL).
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun StrokeLayer(
    progress: Float,
    config: ProgressConfig,
    isRtl: Boolean,
) {
    // In LTR this clips to progress..1, e.g. 0.3 gives 0.3..1. In RTL, progress strictly between 0
    // and 1 gives 0..(1 - progress), e.g. 0.3 gives 0..0.7. At exactly 0 or 1 the LTR span is
    // kept.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .clip(if (isRtl) leadingSpan(progress) else FloatSpan(progress, 1f)),
    ) {
        // Built from the canvas size on every draw, so the shape follows size changes.
        val path = Path().progressPath(size)

        // Only Indeterminate uses config.color; every other phase draws a 1px gray outline
        // whatever the config holds.
        when (config.phase) {
            is ProgressPhase.Indeterminate -> {
                // Indeterminate: filled with the accent color
                drawPath(
                    path  = path,
                    color = config.color,
                    style = Fill,
                )
            }
            else -> {
                // Otherwise only a thin outline is drawn
                drawPath(
                    path  = path,
                    color = Color.Gray,
                    style = Stroke(width = 1f),
                )
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// TRACK LAYER
// Clipped to the part of the bar up to the progress fraction (mirrored in RTL).
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun TrackLayer(
    progress: Float,
    color: Color,
    isRtl: Boolean,
) {
    // In LTR this clips to 0..progress, so with 0.3 the track covers 0..0.3 and meets the stroke
    // clip at 0.3. RTL uses 1 - progress..1 for values strictly between 0 and 1.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .clip(if (isRtl) trailingSpan(progress) else FloatSpan(0f, progress)),
    ) {
        val path = Path().progressPath(size)
        drawPath(path = path, color = color, style = Fill)
        // Same color as the fill, drawn after it, so the 1px edge along the path matches the fill.
        drawPath(path = path, color = color, style = Stroke(width = 1f))
    }
}

/**
 * Clip span of the stroke layer in RTL layouts: mirrors `FloatSpan(progress, 1f)`.
 */
fun leadingSpan(progress: Float): FloatSpan =
    if (progress == 1f || progress == 0f) FloatSpan(progress, 1f) else FloatSpan(0f, 1f - progress)

/**
 * Clip span of the track layer in RTL layouts: mirrors `FloatSpan(0f, progress)`.
 */
fun trailingSpan(progress: Float): FloatSpan =
    if (progress == 0f || progress == 1f) FloatSpan(0f, progress) else FloatSpan(1f - progress, 1f)
