/*
 * Draws a centred full-screen failure message that reads the same for every caller. The caller's
 * string reaches only the semantics, where tests and accessibility can tell the failures apart. A
 * retry button appears only when a callback is given.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry

/** A full-screen failure message; with onRetry, a button that tries again. */
@Composable
fun ErrorScreen(contentDescription: String = "", onRetry: (() -> Unit)? = null) {
    // Semantics are set even for the default "", with 32dp of padding around the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp).semantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(FieldRegistry.msgProcessingFinalFallback.resourceId), style = MaterialTheme.typography.titleMedium)
        // With no onRetry there is no button, so the screen offers no way forward.
        if (onRetry != null) {
            LunaButton(onClick = onRetry, modifier = Modifier.padding(top = 16.dp), text = stringResource(FieldRegistry.retry.resourceId))
        }
    }
}
