/*
 * Renders one LunaButton with an icon from z_2.a(c_2.c_3.a), a label looked up from
 * FieldRegistry.topBarActionLabel, and the enabled and selected flags given to the constructor.
 * The onClick passed in does not go to the button directly; it is wrapped in a
 * DelegatingActionNested that the composer keeps between calls.
 */
package app.ui.editbook

import H.c_2
import M.z_2
import R.k_2
import R.n_2
import S0.h_2
import androidx.compose.foundation.layout.q_2
import app.extensions.FieldRegistry
import app.ui.components.LunaButton
import kotlin.jvm.internal.Lambda
import p.e_2

/** Scoped animated visibility content. */
internal class AnimatedVisibilityContent(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val selected: Boolean,
) : Lambda<Unit>(3), Function3<e_2, k_2, Int, Unit> {
    override fun invoke(
        scope: e_2,
        composer: k_2,
        changed: Int,
    ) {
        if (n_2.G()) {
            n_2.S(776062061, changed, -1, "com.sampledev.bookbuddy.ui.screens.edit_book.TopBar.<anonymous>.<anonymous> (EditBookScreen.kt:785)")
        }

        val icon = z_2.a(c_2.c_3.a)
        val label = B0.e_2.a(FieldRegistry.topBarActionLabel.resourceId, composer, 0)
        // Only the third float argument is nonzero, set to h_2.m(16); the other three are 0.
        val modifier =
            q_2.m(
                androidx.compose.ui.e_2.a_5,
                0.0f,
                0.0f,
                h_2.m(16),
                0.0f,
                11,
                null,
            )
        // Remembered click wrapper, recreated only when onClick changes
        composer.e(-1726795510)
        val onClickChanged = composer.l(onClick)
        var remembered = composer.f()
        // A change reported by composer.l(onClick) forces a new wrapper, and so does a stored
        // value equal to k_2.a.a(); the new wrapper is passed to composer.J.
        if (onClickChanged || remembered == k_2.a.a()) {
            remembered = DelegatingActionNested(onClick)
            composer.J(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = remembered as () -> Unit
        // Pairs with composer.e(-1726795510) above; the two bracket the stored-wrapper lookup and
        // must stay matched.
        composer.O()
        LunaButton(
            clickAction,
            modifier,
            label,
            null,
            icon,
            enabled,
            selected,
            composer,
            0x30,
            0x8,
        )
        // Guarded by the same n_2.G() check as the n_2.S call at the top.
        if (n_2.G()) {
            n_2.R()
        }
    }

}
