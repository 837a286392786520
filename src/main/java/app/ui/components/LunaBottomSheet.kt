package app.ui.components

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

/** A modal bottom sheet shown while visible; dismissing it calls onDismiss. */
@Composable
fun LunaBottomSheet(visible: Boolean, onDismiss: () -> Unit, sheetState: SheetState, content: @Composable () -> Unit) {
    if (visible) {
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) { content() }
    }
}
