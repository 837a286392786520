package app.ui.editbook

import R.k0_2
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ResetAndInvokeAction(private val action: () -> Unit, private val expanded: k0_2) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // Collapses before running action, so the menu closes even if it throws.
        setExpanded(expanded, false)
        action()
    }
}
