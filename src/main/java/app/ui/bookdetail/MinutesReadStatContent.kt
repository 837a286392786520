/*
 * Shows the book's minutes read as 18sp, start-aligned text, turning the raw minute count into
 * display text with formatMinutes before it reaches the Text.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.extensions.formatMinutes
import com.dradedex.bookbuddy.model.UserBookWithStats

private class MinutesReadStatContent(private val stats: UserBookWithStats) {
    @Composable
    fun Content(modifier: Modifier) {
        Text(
            modifier = modifier,
            text = formatMinutes(stats.minutesRead),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
    }
}
