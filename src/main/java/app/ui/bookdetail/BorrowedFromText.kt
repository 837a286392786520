/*
 * Shows who a book was borrowed from as 18sp start-aligned Text.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.model.UserBookWithStats

private class BorrowedFromText(val stats: UserBookWithStats) {
    @Composable
    fun renderBorrowedFrom(modifier: Modifier) {
        // A null borrowedFrom renders as empty text rather than as a placeholder string.
        Text(
            text = stats.borrowedFrom ?: "", modifier = modifier, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
