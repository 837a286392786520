/*
 * Shows the book's percentRead as 18sp, start-aligned text, with a literal percent sign appended
 * in code rather than taken from a resource, so 42 displays as "42%".
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.model.UserBookWithStats

private class PercentReadStatContent(private val stats: UserBookWithStats) {
    @Composable
    fun Content(modifier: Modifier) {
        Text(
            modifier = modifier,
            text = "${stats.percentRead}%",
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
    }
}
