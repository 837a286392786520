/*
 * Provides a reaction control that moves between the CLOSED, OPEN and SELECTED states and, while
 * OPEN, shows a row of emojis above the button. ReactionButton keeps that state and derives its
 * animated colors from it. A ConstraintSet places the popup above the button by matching the
 * layout ids "emoji" and "button". EmojiPopup slides and scales its entries in with a staggered
 * start and reports a tap through its callback. ReactionButton then switches to SELECTED and
 * forwards the emoji to its caller, and tapping the selected button calls removeReaction and
 * returns to CLOSED.
 */
package app.reactions

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import app.extensions.FieldRegistry
import app.theme.LunaTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddReaction
import androidx.compose.material3.Icon
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.delay
import logging.Logger

@Composable
fun EmojiPopup(
    onEmojiSelected: (emoji: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list order matters because each entry's index sets both its start delay and whether it
    // gets trailing padding.
    val emojis = listOf(
        "\uD83D\uDE03",
        "\uD83C\uDF89",
        "\uD83D\uDCAF",
        "\u2764\uFE0F",
        "\uD83C\uDF36\uFE0F",
        "\uD83D\uDC40",
    )

    // Each Animatable starts at -1 and runs to 0. Calling remember inside map works only while the
    // list length stays the same between recompositions.
    val emojiAnimations = emojis.map { remember { Animatable(-1f) } }

    // The effect is keyed on an Animatable that remember keeps, so it runs once per entry when the
    // popup enters composition. With 25 ms steps and 75 ms runs, index 5 starts at 125 ms and
    // finishes at 200 ms.
    emojiAnimations.forEachIndexed { index, emojiAnimation ->
        LaunchedEffect(emojiAnimation) {
            // stagger the start of each animation by 25 ms per index
            delay(index.toLong() * 25)
            emojiAnimation.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 75, easing = LinearEasing),
            )
        }
    }

    // Reading value during composition recomposes the row on every animation frame, which is what
    // feeds the changing values into graphicsLayer.
    val absoluteAnimationValues = emojiAnimations.map { it.value }

    // Converts 24 dp to pixels so it can be used as the translation distance.
    val distance = with(LocalDensity.current) { 24.dp.toPx() }

    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(50))
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        absoluteAnimationValues.forEachIndexed { index, animValue ->
            Text(
                text = emojis[index],
                modifier = Modifier
                    .padding(end = if (index != emojis.lastIndex) 12.dp else 0.dp)
                    .graphicsLayer {
                        // At -1 the scale is 0 and translationY is +distance, so the entry sits 24
                        // dp lower. At -0.5 the scale is 0.5 with a 12 dp offset, and at 0 it has
                        // full width and no offset. Only scaleX is set.
                        val scaleIncreaseAmount = animValue + 1f
                        val moveUpAmount = -animValue * distance
                        translationY = moveUpAmount
                        scaleX = scaleIncreaseAmount
                    }
                    .clip(CircleShape)
                    .clickable {
                        // clickable comes after the circular clip, so the touch feedback is
                        // clipped to a circle.
                        onEmojiSelected(emojis[index])
                    },
                fontSize = 20.sp,
            )
        }
    }
}

@Composable
fun ReactionButton(
    reaction: String?,
    onEmojiSelected: (String) -> Unit,
    removeReaction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the state across configuration changes. reaction is read only for the
    // first value, so a later change to reaction does not reset state.
    var state by rememberSaveable {
        mutableStateOf(
            when (reaction != null) {
                true -> ReactionState.SELECTED
                else -> ReactionState.CLOSED
            }
        )
    }

    // In SELECTED all three colors animate toward primary. Otherwise they animate toward
    // transparent, the theme content color and the outline color.
    val containerColor by animateColorAsState(if (state == ReactionState.SELECTED) MaterialTheme.colorScheme.primary else Color.Transparent, label = "container color")
    val contentColor by animateColorAsState(if (state == ReactionState.SELECTED) MaterialTheme.colorScheme.primary else LunaTheme.colors.content, label = "content color")
    val borderColor by animateColorAsState(if (state == ReactionState.SELECTED) MaterialTheme.colorScheme.primary else LunaTheme.colors.outline, label = "border color")

    // Runs on every recomposition of ReactionButton, not just when reaction changes.
    Logger.log(reaction)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        ConstraintLayout(
            constraintSet = ConstraintSet {
                // These ids must match the layoutId modifiers below, or the constraint has nothing
                // to attach to.
                val button = createRefFor("button")

                val emoji = createRefFor("emoji")

                // Only the vertical relation is set: the popup's bottom sits 4 dp above the
                // button's top.
                constrain(emoji) {
                    bottom.linkTo(button.top, margin = 4.dp)
                }
            }
        ) {
            // The popup is composed only in OPEN, so its emoji animations restart each time it
            // opens.
            AnimatedVisibility(
                visible = state == ReactionState.OPEN,
                modifier = Modifier.layoutId("emoji"),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Setting SELECTED before calling back makes the button switch even if the caller
                // is slow to pass a new reaction.
                EmojiPopup(onEmojiSelected = { emoji ->
                    state = ReactionState.SELECTED
                    onEmojiSelected(emoji)
                })
            }

            // Every state change cross-fades the old and new button, including the change between
            // OPEN and CLOSED, which look the same.
            AnimatedContent(
                targetState = state,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "button animation"
            ) { targetState ->

                val border = BorderStroke(
                    width = 1.dp,
                    color = borderColor
                )

                when (targetState) {
                    // The label shows the reaction parameter, not the emoji just picked. If the
                    // caller has not passed one yet, orEmpty shows an empty text.
                    ReactionState.SELECTED -> {
                        val colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = containerColor,
                            contentColor = contentColor
                        )

                        OutlinedButton(
                            onClick = {
                                removeReaction()
                                state = ReactionState.CLOSED
                            },
                            modifier = Modifier.layoutId("button"),
                            colors = colors,
                            border = border
                        ) {
                            Text(
                                text = reaction.orEmpty(),
                                fontSize = 20.sp
                            )
                        }
                    }
                    // OPEN and CLOSED share one filled button with an icon; only the popup's
                    // visibility tells them apart.
                    ReactionState.OPEN,
                    ReactionState.CLOSED -> {
                        val colors = ButtonDefaults.buttonColors(
                            containerColor = containerColor,
                            contentColor = contentColor
                        )

                        // Clicking it toggles between CLOSED and OPEN.
                        Button(
                            onClick = {
                                state = when (state == ReactionState.CLOSED) {
                                    // From CLOSED a tap opens the popup; from OPEN it closes it
                                    // without picking anything.
                                    true -> ReactionState.OPEN
                                    false -> ReactionState.CLOSED
                                }
                            },
                            modifier = Modifier.layoutId("button"),
                            colors = colors,
                            border = border
                        ) { Icon(Icons.Outlined.AddReaction, contentDescription = stringResource(FieldRegistry.addReaction.resourceId)) }
                    }
                }
            }
        }
    }
}
