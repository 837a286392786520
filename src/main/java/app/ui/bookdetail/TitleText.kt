/*
 * Shows a book's title as 18sp start-aligned Text, with the FieldRegistry.unknown string resource
 * standing in when title is null.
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

internal class TitleText(val stats: UserBookWithStats) {

    @Composable
    fun renderTitle(modifier: Modifier) {
        // Only a null title triggers the resource lookup; an empty title shows blank.
        Text(
            text = stats.title ?: stringResource(FieldRegistry.unknown.resourceId),
            modifier = modifier, fontSize = 18.sp,
            textAlign = TextAlign.Start,
        )
    }
}
