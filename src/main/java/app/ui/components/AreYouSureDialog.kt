package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry

/**
 *
 * A customizable confirmation dialog that displays a title, message, and two action buttons:
 * one for confirmation and one for dismissal.
 *
 * This component leverages Material 3's `AlertDialog` under the hood and enforces a rounded shape
 * with 12.dp corner radius.
 *
 * @param title The title of the dialog.
 * @param text The main text content/message shown in the dialog.
 * @param confirmText The label for the confirmation button (defaults to a localized string).
 * @param dismissText The label for the dismiss button (defaults to a localized string).
 * @param onDismiss Called when the dialog is dismissed (either by tapping outside or the dismiss button).
 * @param onConfirm Called when the confirmation button is clicked. The dialog is automatically dismissed after invoking this lambda.
 *
 */
@Composable
fun AreYouSureDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(FieldRegistry.confirmLabel.resourceId),
    dismissText: String = stringResource(FieldRegistry.dismissLabel.resourceId),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The confirm button calls onConfirm and then onDismiss, so onConfirm runs while the dialog is
    // still showing and the caller closes it in onDismiss alone. Tapping outside or pressing back
    // calls only onDismiss, never onConfirm. Only the confirm button gets the end padding, so the
    // pair keeps one margin at the trailing edge.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            LunaButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                modifier = Modifier.padding(bottom = 16.dp, end = 16.dp),
                text = confirmText,
                style = ButtonStyle.PRIMARY
            )
        },
        dismissButton = {
            LunaTextButton(
                onClick = onDismiss,
                text = dismissText,
                modifier = Modifier.padding(bottom = 16.dp),
            )
        },
        title = { Text(text = title) },
        text = { Text(text = text) },
        shape = RoundedCornerShape(12.dp),
    )
}
