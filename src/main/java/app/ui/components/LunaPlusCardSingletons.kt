/*
 * Holds two composable lambdas. The first draws a card with rounded corners and a diagonal
 * gradient, a large title and a smaller subtitle taken from FieldRegistry string resources, and a
 * chevron laid over the top-right corner. The second calls LunaPlusCard with an empty lambda.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.theme.ThemeColors

internal object LunaPlusCardSingletons {
    val lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            // clip comes before background so the gradient is cut to the 14 dp rounded shape,
            // while the reverse order would paint square corners; in linearGradient an infinite
            // coordinate resolves to the far edge of the drawing area, so the colors run from
            // bottom-left to top-right.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = ThemeColors.gradientStopsSecondary,
                            start = Offset(0f, Float.POSITIVE_INFINITY),
                            end = Offset(Float.POSITIVE_INFINITY, 0f),
                        )
                    )
            ) {
                // The title gets 16 dp on every side, while the subtitle below leaves out top
                // padding, so the title's bottom 16 dp is the only gap between the two lines.
                Text(
                    text = stringResource(FieldRegistry.lunaPlusCardTitle.resourceId),
                    fontSize = 32.sp,
                    color = Color.White,
                    modifier = Modifier.padding(16.dp),
                    fontWeight = FontWeight.ExtraBold
                )

                Text(
                    text = stringResource(FieldRegistry.lunaPlusCardSubtitle.resourceId),
                    fontSize = 18.sp,
                    color = Color.White,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                )
            }

            // Because it comes after the Column inside the Box, the chevron is drawn on top of the
            // card, pinned to the top-end corner and inset 16 dp.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = "@null",
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
                tint = Color.White
            )
        }
    }

    /**
     * Passes an empty lambda as LunaPlusCard's first argument.
     */
    val lambda2: @Composable () -> Unit = { LunaPlusCard({}) }
}
