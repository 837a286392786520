/*
 * Lays out a labelled section of a form, with a bold upper-case label in a row, the caller's
 * content below it and fixed spacing around them. The label may carry a badge, which depends on a
 * flag passed in and on a boolean read from a composition local.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.booleanLocal
import java.util.Locale

@Composable
fun EditableBookInfoListItem(
    label: String,
    lunaPlus: Boolean = false,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Read from the composition local, so any ancestor that provides it decides whether the badge
    // is shown.
    val isPurchased = booleanLocal.current
    Column {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(
                label.uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp
            )
            // The badge appears only when lunaPlus is true and the local value is false.
            if (lunaPlus && !isPurchased) {
                PlusBadge(modifier = Modifier.padding(start = 12.dp))
            }
        }
        // Sets 12 dp between the label and the content and 24 dp after the content to separate
        // this section from the next.
        Spacer(Modifier.height(12.dp))
        content()
        Spacer(Modifier.height(24.dp))
    }
}
