/*
 * Shows reading speed in pages per hour as 18sp text, inserting the rate, rounded to one decimal
 * place, into the pagesPerHourDescriptor string resource.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import com.dradedex.bookbuddy.model.UserBookWithStats

private class PagesPerHourStatContent(private val stats: UserBookWithStats) {
    @Composable
    fun Content(modifier: Modifier) {
        // Dividing by 60f gives fractional hours: 30 pages in 45 minutes is 30 / 0.75 = 40.0. Zero
        // minutes shows 0.0 rather than Infinity or NaN.
        Text(
            modifier = modifier,
            text = stringResource(
                FieldRegistry.pagesPerHourDescriptor.resourceId,
                "%.1f".format(if (stats.minutesRead == 0) 0f else stats.pagesRead / (stats.minutesRead / 60f))
            ),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
    }
}
