/*
 * Shows an integer as 18sp start-aligned Text using its plain toString, so 1200 appears as "1200"
 * with no digit grouping.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

private class NumberText(val value: Int) {
    @Composable
    fun renderNumber(it: Modifier) {
        Text(
            text = value.toString(),
            modifier = it, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
