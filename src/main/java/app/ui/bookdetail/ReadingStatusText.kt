/*
 * Shows the localized label for a book's reading status, mapping the status to a string resource
 * with statusLabelRes and rendering it as 18sp start-aligned Text.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.model.UserBookWithStats
import app.extensions.statusLabelRes

private class ReadingStatusText(val stats: UserBookWithStats) {
    @Composable
    fun renderReadingStatus(modifier: Modifier) {
        // No null fallback applies here.
        Text(
            text = stringResource(stats.readingStatus.statusLabelRes()),
            modifier = modifier, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
