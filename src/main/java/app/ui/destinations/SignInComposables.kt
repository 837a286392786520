/*
 * Defines two reusable composable lambdas: one lays out a centered loading indicator with a
 * localized message below it, and the other shows that same content inside a LunaDialog.
 */
package app.ui.destinations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.components.LunaDialog
import app.ui.components.LunaLoadingIndicator
import app.extensions.FieldRegistry

internal object SignInComposables {

    // Loading indicator with a message beneath it
    internal val signInLambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LunaLoadingIndicator()
            Spacer(modifier = Modifier.height(16.dp))
            // The text comes from the string resource of FieldRegistry.loadingMessage and is drawn
            // in the current theme's onSurface color.
            Text(
                text = stringResource(FieldRegistry.loadingMessage.resourceId),
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }

    /**
     * Object properties initialize in declaration order, so signInLambda1 must stay above this
     * line; otherwise this lambda would capture null.
     */
    internal val signInLambda2: @Composable () -> Unit = {
        LunaDialog(signInLambda1)
    }
}
