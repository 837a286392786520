/*
 * Shows a localized owned or not-owned label for a book as 18sp, start-aligned text.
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

private class OwnershipLabelContent(private val stats: UserBookWithStats) {
    @Composable
    fun Content(modifier: Modifier) {
        // The isOwned flag picks one of two registry descriptors, and only its resource id is
        // kept, which stringResource then resolves in the current configuration.
        val descriptor =
            if (stats.isOwned) FieldRegistry.ownedDescriptor.resourceId else FieldRegistry.notOwnedDescriptor.resourceId
        Text(
            modifier = modifier,
            text = stringResource(descriptor),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
    }
}
