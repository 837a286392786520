package app.ui.editbook

import D.u_2
import androidx.compose.ui.platform.L1_2
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class CallbackOptionalActionQ(private val action: L1_2?) :
    Lambda<Unit>(1), (u_2) -> Unit {
    /**
     * The u_2 argument is ignored; nothing runs when action is null.
     */
    override fun invoke(it: u_2) {
        action?.a()
    }
}
