/*
 * Hides the software keyboard through the held controller whenever a keyboard action fires. A null
 * controller makes the call a no-op, and the scope argument goes unused.
 */
package app.ui.editbook

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class CallbackOptionalActionE(private val action: SoftwareKeyboardController?) :
    Lambda<Unit>(1), (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        action?.hide()
    }
}
