/*
 * Supplies two composable content lambdas: a header made of an info icon and a label, and button
 * content made of a white plus icon and a label. Both take their text from string resources named
 * by FieldRegistry and use the same 16 sp size, 0.5 sp letter spacing and 12 dp gap after the
 * icon.
 */
package app.ui.bookdetail

import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry

object BookDetailContentComposables {
    /**
     * Emits the icon and the text with no Row or other wrapper, so the caller's container decides
     * how they are laid out. The icon has a null description, so screen readers announce only the
     * label. The text colour comes from the theme's onSurfaceVariant and follows light or dark
     * themes, unlike the fixed white of the button content.
     */
    val bookDetailTitleLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Info, contentDescription = null)
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = stringResource(FieldRegistry.headerLabel.resourceId),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 16.sp,
            letterSpacing = .5.sp
        )
    }

    /**
     * Icon tint and text colour both use Color.White, so the icon and label always match. Change
     * them together.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = stringResource(FieldRegistry.buttonLabel.resourceId),
            fontSize = 16.sp,
            letterSpacing = .5.sp,
            color = Color.White
        )
    }
}
