/*
 * Handles a keyboard action by hiding the software keyboard through the held controller. When the
 * controller is null nothing happens, and the KeyboardActionScope argument is never read.
 */
package app.ui.editbook

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class CallbackOptionalAction(private val action: SoftwareKeyboardController?) :
    Lambda<Unit>(1), (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        action?.hide()
    }
}
