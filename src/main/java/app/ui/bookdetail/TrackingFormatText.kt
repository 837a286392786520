/*
 * Shows the localized label for a book's tracking format, resolved through trackingFormatLabelRes
 * and stringResource, as 18sp start-aligned Text.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.model.UserBookWithStats
import app.extensions.trackingFormatLabelRes

internal class TrackingFormatText(val stats: UserBookWithStats) {
    @Composable
    fun renderTrackingFormat(modifier: Modifier) {
        // The label follows the app's current locale because it is read from resources when the
        // Text composes.
        Text(
            text = stringResource(stats.trackingFormat.trackingFormatLabelRes()),
            modifier = modifier, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
