/*
 * Renders one reading-log entry as a timeline row, with a marker column on the left and a
 * two-by-two grid of date, year, minutes and pages on the right. The streak type decides which
 * halves of a vertical line are drawn above and below the marker dot. The row's height follows its
 * text, and the marker column stretches to match it.
 */
package app.ui.view_logs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.extensions.formatDate
import com.dradedex.bookbuddy.model.ReadingLog

/**
 * TOP draws only the upper half-line and BOTTOM only the lower one. BOTH draws both halves, and
 * any other value draws just the dot.
 */
@Composable
fun ReadingLogItem(log: ReadingLog, logStreakType: StreakType, modifier: Modifier = Modifier) {
    // IntrinsicSize.Min fixes the row's height to its content. The marker column's fillMaxHeight
    // then resolves to the text column's height.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        // Timeline marker: a dot with optional line halves joining neighbouring entries
        Box(
            modifier = Modifier
                .fillMaxHeight(),
        ) {
            // The upper half spans half the row's height from the top edge, so it ends at the
            // dot's centre.
            if (logStreakType == StreakType.TOP || logStreakType == StreakType.BOTH) {
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .fillMaxHeight(0.5f)
                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .align(Alignment.TopCenter),
                )
            }
            // The dot is declared after the upper line, so it is drawn over that line's lower end.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .align(Alignment.Center),
            )
            // The lower half mirrors the upper one, running from the dot's centre down to the
            // bottom edge.
            if (logStreakType == StreakType.BOTTOM || logStreakType == StreakType.BOTH) {
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .fillMaxHeight(0.5f)
                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .align(Alignment.BottomCenter),
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Spacer(modifier = Modifier.height(12.dp))
            Row {
                // Each text takes weight 1f, so date and minutes split the width left of the
                // spacer equally.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = log.date.formatDate("MMMM d"),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.width(16.dp))
                // The label resource is lowercased, so 45 minutes with a label "Minutes" shows as
                // "45 minutes".
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = "${log.minutesRead} ${
                        stringResource(FieldRegistry.minutesLabel.resourceId).lowercase()
                    }",
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                // The first row shows the month name and day from "MMMM d", and this one shows
                // only the four-digit year.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = log.date.formatDate("yyyy"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.width(16.dp))
                // Pages follow the same number-plus-lowercased-label pattern as minutes, in the
                // smaller muted style.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = "${log.pagesRead} ${
                        stringResource(FieldRegistry.pagesLabel.resourceId)
                            .lowercase()
                    }",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // This matches the 12dp top spacer, so the vertically centred dot lines up with the
            // middle of the text.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
