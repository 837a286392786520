/*
 * Holds one reusable composable lambda that lays out a crescent-moon drawable next to the fixed
 * text "PLUS" in a row, with both drawn in the theme's onPrimary color.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.R

internal object LunaPlusBadgeSingletons {
    val lambda1: @Composable () -> Unit = {
        Row {
            // Modifiers apply in order, so the 8 dp padding wraps the 14 dp icon and the icon
            // occupies 30 dp (8 + 14 + 8); contentDescription is null, so accessibility services
            // skip it and read only the text.
            Icon(
                painter = painterResource(R.drawable.luna_ic_moon_full_crescent_24px),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(8.dp)
                    .size(14.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )

            // Only end padding is set because the icon's own 8 dp padding already provides the gap
            // on the left; centering both children keeps them on one line.
            Text(
                text = "PLUS",
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.align(Alignment.CenterVertically).padding(end = 12.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
