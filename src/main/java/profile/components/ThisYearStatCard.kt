/*
 * Shows a 100dp-tall card with a count as a large bold number, followed by a plural-aware
 * localized caption, both over a gradient drawn behind the inner Box. The current calendar year is
 * stacked on top as a faint, tilted number at the card's right end. The text color follows the
 * system dark-theme setting, and the card container is transparent so the gradient shows through.
 */
package profile.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.extensions.drawGradientBehind
import app.extensions.quantityStringResource
import app.theme.ThemeColors.gradientStopsPrimary
import app.theme.ThemeColors.statTextColorDark
import app.theme.ThemeColors.statTextColorLight
import app.ui.components.LunaCard
import java.time.Year

@Composable
internal fun ThisYearStatCard(
    count: Int,
    modifier: Modifier = Modifier
) {
    // The year is read from the system clock in the default time zone each time this composes.
    // After New Year, the shown year updates only when the card recomposes.
    val category = Year.now().value.toString()
    val textColor = if (isSystemInDarkTheme()) {
        statTextColorDark
    } else {
        statTextColorLight
    }
    val backgroundColor = Color.Transparent
    // count is passed twice, in the same shape as Android's quantity-string lookup: once as the
    // quantity that selects the plural form and once as a format argument. This lets count 1 and
    // count 3 use different wording.
    val displayText = quantityStringResource(
        FieldRegistry.finishedBooksInYear.resourceId,
        count, count
    )

    // The height is fixed at 100dp, so the 64sp number and the rotated year have to fit inside it.
    // The Box fills the whole card, so CenterVertically and CenterEnd align against the full
    // 100dp.
    LunaCard(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp),
        containerColor = backgroundColor,
        onClick = {},
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawGradientBehind(gradientStopsPrimary, 20f)
                    .clip(RoundedCornerShape(14.dp)),
                content = {
                    Row(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Both texts carry 24dp of start padding. The caption therefore begins
                        // 24dp after the number's right edge, not 24dp from the card's edge.
                        Text(
                            modifier = Modifier
                                .padding(start = 24.dp)
                                .align(Alignment.CenterVertically),
                            text = count.toString(),
                            color = textColor,
                            fontSize = 64.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = 24.dp)
                                .align(Alignment.CenterVertically),
                            text = displayText,
                            color = textColor,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Faint, tilted year drawn at the right edge of the card
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .rotate(-20f),
                        text = category,
                        color = Color(0x11FFFFFF),
                        fontSize = 64.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    )
}
