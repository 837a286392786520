/*
 * Detects whether the soft keyboard is showing by comparing the window's visible frame with the
 * root view height on every global layout. A modifier uses this to clear focus when the keyboard
 * is dismissed. It watches the keyboard only while its element is focused. It clears focus only if
 * the keyboard appeared at some point since that focus began, so a field focused while the
 * keyboard stays closed keeps its focus.
 */
package app.core

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView

fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused: Boolean by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused: Boolean by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeIsVisible = rememberIsKeyboardOpen()
        val focusManager = LocalFocusManager.current
        // Runs once on entering composition and again each time visibility flips. Its first run,
        // with the keyboard closed, only waits.
        LaunchedEffect(imeIsVisible.value) {
            if (imeIsVisible.value) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusChanged {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                // Each new focus starts with the flag cleared, so a keyboard closed before focus
                // was gained cannot clear it.
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}

@Composable
fun rememberIsKeyboardOpen(): State<Boolean> {
    val view = LocalView.current

    return produceState(initialValue = isKeyboardOpen(view)) {
        val viewTreeObserver = view.viewTreeObserver
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            value = isKeyboardOpen(view)
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)

        awaitDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

fun isKeyboardOpen(view: View): Boolean {
    val r = Rect()
    view.getWindowVisibleDisplayFrame(r)
    val h: Int = view.rootView.height
    // Example: a root height of 2000 and a visible frame bottom of 1200 give 800, which exceeds
    // 300 (15%), so the keyboard counts as open.
    var keypadHeight = h - r.bottom
    return keypadHeight > h * 0.15
}
