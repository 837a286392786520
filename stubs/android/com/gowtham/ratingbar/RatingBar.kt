// Stand-in for the com.gowtham.ratingbar rating bar (see README.md), which the registry does not
// serve: a row of stars, filled up to the value, that sets the value on a tap unless it is an
// indicator or read-only. Called members only.
package com.gowtham.ratingbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class StepSize { ONE, HALF }

enum class RatingBarStyle { Default, Normal, HighLighted }

class RatingBarConfig {
    internal var fixed = false
    internal var active = Color(0xFFFFC107)
    internal var inactive = Color(0xFFBDBDBD)
    internal var step = StepSize.ONE
    internal var starSize: Dp = 26.dp

    fun isIndicator(isIndicator: Boolean) = apply { fixed = fixed || isIndicator }

    fun readOnly(readOnly: Boolean) = apply { fixed = fixed || readOnly }

    fun activeColor(color: Color) = apply { active = color }

    fun inactiveColor(color: Color) = apply { inactive = color }

    fun stepSize(stepSize: StepSize) = apply { step = stepSize }

    /**
     * The style is ignored here, unlike the library, where it changes how the stars are drawn.
     */
    fun style(style: RatingBarStyle) = this

    fun size(size: Dp) = apply { starSize = size }
}

@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    config: RatingBarConfig = RatingBarConfig(),
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit = {},
    onValueChangeFinished: (Float) -> Unit = {},
) {
    Row(modifier.semantics { contentDescription = "Rating $value of 5" }) {
        for (star in 1..5) {
            val half = config.step == StepSize.HALF && value >= star - 0.5f && value < star
            Icon(
                imageVector = if (half) Icons.Filled.StarHalf else Icons.Filled.Star,
                contentDescription = null,
                tint = if (value >= star || half) config.active else config.inactive,
                modifier = Modifier.size(config.starSize).then(
                    if (config.fixed) Modifier else Modifier.clickable {
                        // A tap sets only whole stars, even with StepSize.HALF, and there is no
                        // dragging; in the library the touch position sets the value by the step
                        // size.
                        onValueChange(star.toFloat())
                        onRatingChanged(star.toFloat())
                        onValueChangeFinished(star.toFloat())
                    },
                ),
            )
        }
    }
}
