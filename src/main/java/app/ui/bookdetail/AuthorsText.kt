/*
 * Shows a book's authors as 18sp start-aligned Text, falling back to the FieldRegistry.unknown
 * string resource when the authors field is null.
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

private class AuthorsText(private val stats: UserBookWithStats) {
    @Composable
    fun renderAuthors(modifier: Modifier) {
        // An empty but non-null authors string is shown as it is; only null takes the resource
        // fallback.
        Text(
            text = stats.authors ?: stringResource(FieldRegistry.unknown.resourceId), modifier = modifier,
            fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
