/*
 * Shows the release notes in a modal dialog with a title, the version number, the notes text and a
 * close button. A back press or a tap outside triggers onDismissRequest, and the button triggers
 * the same onDismiss, so every way of closing goes through one callback. The dialog stays on
 * screen only as long as the caller keeps composing it, so onDismiss has to clear whatever state
 * shows it.
 */
package app.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.extensions.FieldRegistry
import app.ui.components.LunaButton
import app.ui.components.LunaCard

@Composable
fun ReleaseNotesDialog(
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        LunaCard {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(FieldRegistry.appReleaseVersionTitle.resourceId),
                    style = MaterialTheme.typography.headlineSmall,
                )


                // The version is a literal rather than a resource, so it must be changed together
                // with the notes resource below.
                Text(
                    text = "3.0.6"
                )


                // Leaves a 16dp gap between the version line and the notes.
                Spacer(Modifier.height(16.dp))

                Text(
                    text = stringResource(FieldRegistry.releaseNoteV306.resourceId)
                )


                Spacer(Modifier.height(24.dp))

                // The button reuses onDismiss, so closing with it behaves the same as dismissing
                // from outside the dialog.
                LunaButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(FieldRegistry.commonCloseCta.resourceId)
                )
            }
        }
    }
}
