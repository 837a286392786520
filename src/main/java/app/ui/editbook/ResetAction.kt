package app.ui.editbook

import R.k0_2
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class ResetAction(private val expanded: k0_2) : Lambda<Unit>(0), () -> Unit {
    /**
     * Only collapses; unlike ResetAndInvokeAction it runs no further action.
     */
    override fun invoke() {
        setExpanded(expanded, false)
    }
}
