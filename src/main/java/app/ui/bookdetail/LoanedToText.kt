/*
 * Shows who a book is loaned to as 18sp start-aligned Text.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.model.UserBookWithStats

internal class LoanedToText(
    val stats: UserBookWithStats
) {
    @Composable
    fun renderLoanedTo(modifier: Modifier) {
        // A null loanedTo becomes empty text, so the Text still composes but shows nothing.
        Text(
            text = stats.loanedTo ?: "", modifier = modifier, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
