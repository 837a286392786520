/*
 * Shows one date as 18sp, start-aligned text produced by the formatDate extension, and applies the
 * caller's modifier directly to the Text.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.datetime.Instant as DateValue
import app.extensions.formatDate

private class BookFieldTextContent(private val date: DateValue) {
    @Composable
    fun Content(modifier: Modifier) {
        Text(
            modifier = modifier,
            text = this.date.formatDate(),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
    }
}
