/*
 * Holds one reusable composable lambda that shows the text of the string resource referenced by
 * FieldRegistry.dateFieldLabel.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.extensions.FieldRegistry

internal object DateFieldSingletons {
    val lambda1: @Composable () -> Unit = { Text(stringResource(FieldRegistry.dateFieldLabel.resourceId)) }
}
