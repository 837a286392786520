/*
 * Shows a book's publication date as 18sp start-aligned Text, using the FieldRegistry.unknown
 * string resource when the date is null.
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

private class DatePublishedText(val stats: UserBookWithStats) {
    @Composable
    fun renderDatePublished(modifier: Modifier) {
        // The date string is shown exactly as stored; no parsing or formatting happens here.
        Text(
            text = stats.datePublished ?: stringResource(FieldRegistry.unknown.resourceId),
            modifier = modifier, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
