/*
 * Renders a card with two record figures side by side: maxPagesRead and maxMinutesRead from a
 * UserStatsRecords. Each figure is a large bold number above a small localized label. The text
 * color is picked once from the system dark-theme setting and shared by all four texts. The card
 * container is transparent, so the gradient drawn behind the inner Box is what appears as the
 * card's background.
 */
package profile.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.extensions.drawGradientBehind
import app.theme.ThemeColors.gradientStopsTertiary
import app.theme.ThemeColors.statTextColorDark
import app.theme.ThemeColors.statTextColorLight
import app.ui.components.LunaCard
import com.dradedex.bookbuddy.model.UserStatsRecords

@Composable
internal fun SessionRecordsStatCard(
    stats: UserStatsRecords,
    modifier: Modifier = Modifier
) {
    // This follows the system night-mode setting as read by isSystemInDarkTheme. When that setting
    // changes, the card recomposes with the other color.
    val textColor = if (isSystemInDarkTheme()) {
        statTextColorDark
    } else {
        statTextColorLight
    }
    // The container is left transparent so the card paints nothing over the gradient drawn behind
    // the Box below.
    val backgroundColor = Color.Transparent

    LunaCard(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        containerColor = backgroundColor,
        enabled = false,
        content = {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .drawGradientBehind(gradientStopsTertiary, 20f)
                    .clip(RoundedCornerShape(14.dp)),
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = 12.dp)
                    ) {
                        // Both columns have weight 1f, so they split the row's width evenly; in a
                        // 320dp row, each gets 160dp. fillMaxWidth then stretches the column
                        // across its whole share, so CenterHorizontally centers the texts within
                        // that half.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                        ) {
                            // The value is shown through plain toString with no number formatting,
                            // so large values appear without grouping separators.
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stats.maxPagesRead.toString(),
                                color = textColor,
                                fontSize = 56.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            // The label is looked up from the resource id held by FieldRegistry,
                            // so its wording follows the device locale rather than being fixed in
                            // code.
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stringResource(FieldRegistry.pagesReadLabel.resourceId),
                                color = textColor,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // This column mirrors the first one for minutes. Keep the two columns'
                        // modifiers in step so the halves stay equal in size and alignment.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stats.maxMinutesRead.toString(),
                                color = textColor,
                                fontSize = 56.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stringResource(FieldRegistry.minutesReadLabel.resourceId),
                                color = textColor,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            )
        }
    )
}
