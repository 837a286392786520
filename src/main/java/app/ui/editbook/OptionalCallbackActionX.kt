/*
 * Hides the software keyboard through the held controller when a keyboard action fires. A null
 * controller turns the call into a no-op, and the KeyboardActionScope argument is not used.
 */
package app.ui.editbook

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class OptionalCallbackActionX(private val action: SoftwareKeyboardController?) :
    Lambda<Unit>(1), (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        action?.hide()
    }
}
