/*
 * Shows pages read as 18sp text by passing the pagesRead count and then the value of
 * pagesToPercent() to the pagesReadDescriptor string resource, where they fill its format
 * arguments in that order.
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

private class PagesReadStatContent(private val stats: UserBookWithStats) {
    @Composable
    fun Content(modifier: Modifier) {
        Text(
            modifier = modifier,
            text = stringResource(
                FieldRegistry.pagesReadDescriptor.resourceId,
                stats.pagesRead,
                stats.pagesToPercent()
            ), fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
    }
}
