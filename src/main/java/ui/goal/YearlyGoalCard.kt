/*
 * Renders a card showing a reader's progress toward a yearly book goal. YearlyGoalCard derives two
 * gradient colours from the theme's primary colours by adjusting them in HSL, then draws a
 * rounded, optionally clickable box. Inside it, the card cross-fades between loading, error and
 * success content according to the UiState it receives. For success it hands the GoalProgress to
 * SuccessContent, which compares the progress count with goal.bookGoal to show either a prompt or
 * the counts and a capped progress bar.
 */
package ui.goal

import app.extensions.FieldRegistry

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import app.core.UiState
import app.extensions.drawGradientBehind
import app.theme.DisplayFontFamily
import app.theme.ProgressTrackColor
import app.ui.components.LunaLoadingIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.AutoStories
import com.dradedex.bookbuddy.model.GoalProgress
import kotlin.math.min

/**
 * Shows the yearly goal header, the current progress against the book goal
 * (or a prompt when no goal is set) and the decorative icons.
 */
@Composable
private fun SuccessContent(year: Int, showBadge: Boolean, progress: GoalProgress) {
    // An ARGB literal: white with alpha 0xEE. It is shared by the header, counts, bar and badge so
    // they all share one tint over the gradient.
    val contentColor = Color(0xEEFFFFFF)
    // A Box lets the badge and the large background icon overlay the text column instead of being
    // laid out beside it.
    Box {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
        ) {
            Text(
                text = stringResource(FieldRegistry.goalHeader.resourceId, year),
                color = contentColor,
                fontWeight = FontWeight.Medium
            )
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The prompt appears when there is no goal object, no book goal, or a book goal of
                // zero, so the division below never sees zero.
                if (progress.goal == null || progress.goal?.bookGoal == null || progress.goal?.bookGoal == 0) {
                    Text(
                        text = stringResource(FieldRegistry.noGoalPrompt.resourceId, year),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp),
                        color = contentColor,
                        fontSize = 36.sp,
                        fontFamily = DisplayFontFamily,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // A negative bookGoal reaches this branch but fails the check below, so only
                    // the header is drawn in that case.
                    progress.goal?.bookGoal?.let { bookGoal ->
                        if (bookGoal > 0) {
                            // The fraction is progress over goal, for example 12 books against a
                            // goal of 24 gives 0.5. Over-achieving, such as 30 of 24, gives 1.25,
                            // which is capped only for the bar.
                            val fraction = progress.progress.toFloat() / bookGoal
                            Row(
                                modifier = Modifier.padding(top = 24.dp)
                            ) {
                                // The target state is the whole GoalProgress, so a change to any
                                // of its fields by equality triggers the transition, not just a
                                // change in the count.
                                AnimatedContent(
                                    targetState = progress,
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    label = "goal progress"
                                ) { current ->
                                    Text(
                                        text = current.progress.toString(),
                                        color = contentColor,
                                        fontSize = 50.sp
                                    )
                                }
                                // This is keyed on the integer goal alone, so it animates only
                                // when the target number changes.
                                AnimatedContent(
                                    targetState = bookGoal,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 8.dp),
                                    label = "goal"
                                ) { target ->
                                    Text(
                                        text = stringResource(FieldRegistry.goalTarget.resourceId, target),
                                        color = contentColor,
                                        fontSize = 24.sp
                                    )
                                }
                            }
                            // min keeps the bar at full width when the reader passes the goal. The
                            // counts above still show the real numbers.
                            LinearProgressIndicator(
                                progress = { min(fraction, 1.0f) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                                color = contentColor,
                                trackColor = ProgressTrackColor,
                                strokeCap = StrokeCap.Round
                            )
                        }
                    }
                }
            }
        }

        // The badge sits in the top-end corner of the outer Box, independent of whether a goal is
        // set.
        if (showBadge) {
            Icon(
                imageVector = Icons.Filled.EmojiEvents,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
                tint = contentColor
            )
        }

        // Declared last, so it draws over the column. Its low alpha (0x22) keeps it faint behind
        // the content, which stays readable.
        Icon(
            imageVector = Icons.Filled.AutoStories,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .padding(end = 24.dp)
                .align(Alignment.CenterEnd),
            tint = Color(0x22FFFFFF)
        )
    }
}

/**
 * Composite view to display a user's yearly reading goal progress.
 * Displays different views depending on the [goalProgress] UiState.
 * - [UiState.Loading] a loading indicator is displayed.
 * - [UiState.Success] the goal progress is shown.
 * - [UiState.Error] error message is displayed.
 *
 * @param goalProgress State of the yearly goal progress.
 * @param year Current year.
 * @param showBadge Boolean indicating whether the badge should be displayed.
 * @param onRetry Optional callback invoked when the card is clicked.
 */
@Composable
fun YearlyGoalCard(
    containerModifier: Modifier = Modifier,
    goalProgress: UiState<GoalProgress>,
    year: Int,
    showBadge: Boolean = false,
    onRetry: (() -> Unit)? = null,
) {
    // Gradient colors derived from the theme, adjusted in HSL space for light and dark mode
    val startHsl = FloatArray(3)
    // colorToHSL fills each array as hue, saturation, lightness, so index 1 is saturation and
    // index 2 is lightness.
    val endHsl = FloatArray(3)
    // Because these read MaterialTheme and isSystemInDarkTheme, the gradient is recomputed on
    // every recomposition and follows theme changes.
    ColorUtils.colorToHSL(MaterialTheme.colorScheme.primaryContainer.toArgb(), startHsl)
    ColorUtils.colorToHSL(MaterialTheme.colorScheme.primary.toArgb(), endHsl)
    // Light mode forces the start colour's lightness to 0.7. Dark mode instead raises the start
    // colour's saturation and sets the end colour's lightness to 0.65.
    if (!isSystemInDarkTheme()) {
        startHsl[2] = 0.7f
    } else {
        startHsl[1] = 0.8f
        endHsl[2] = 0.65f
    }
    // End saturation is 0.8 in both modes, which is applied after the branch so it overrides
    // nothing set above.
    endHsl[1] = 0.8f
    val startColor = Color(ColorUtils.HSLToColor(startHsl))
    val endColor = Color(ColorUtils.HSLToColor(endHsl))
    // Dark mode runs from the container-based colour to the primary-based one, and light mode
    // reverses that order.
    val gradientColors = if (isSystemInDarkTheme()) listOf(startColor, endColor) else listOf(endColor, startColor)

    // Clipping before drawGradientBehind keeps the gradient inside the 14dp rounded corners. The
    // click handler is attached only when onRetry is non-null, and then it responds in every
    // state, not only on error.
    Box(
        modifier = containerModifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(14.dp))
            .drawGradientBehind(
                gradientColors,
                20f
            )
            .then(if (onRetry != null) Modifier.clickable { onRetry() } else Modifier)
    ) {
        // The transition is keyed on the UiState object. Any UiState subtype other than the three
        // handled falls to the empty else branch and draws nothing inside the card.
        AnimatedContent(
            targetState = goalProgress,
            label = "state animation"
        ) { state ->
            when (state) {
                is UiState.Success<*> -> {
                    // The star-projected data is cast back to GoalProgress. This relies on the
                    // parameter's declared UiState<GoalProgress> type.
                    val data = state.data as GoalProgress
                    SuccessContent(year, showBadge, data)
                }

                is UiState.Error -> {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The error text uses the theme's onPrimary colour rather than
                        // contentColor, since contentColor is local to SuccessContent.
                        Text(
                            text = stringResource(FieldRegistry.loadError.resourceId),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(24.dp),
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                }

                is UiState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The same near-opaque white as SuccessContent is repeated here, so the
                        // spinner matches the success text.
                        LunaLoadingIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(24.dp),
                            color = Color(0xEEFFFFFF)
                        )
                    }
                }

                else -> { }
            }
        }
    }
}
