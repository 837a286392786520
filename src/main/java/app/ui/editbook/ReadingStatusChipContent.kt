/*
 * Draws the label for one ReadingStatus. It passes statusLabelRes(status) through e_2.a and hands
 * the result, together with Q0_2.a.a(composer, Q0_2.b).D(), to c2_2.b.
 */
package app.ui.editbook

import B0.e_2
import P.Q0_2
import P.c2_2
import R.k_2
import R.n_2
import app.extensions.statusLabelRes
import com.dradedex.bookbuddy.model.ReadingStatus
import kotlin.jvm.internal.Lambda

/** Composable text for a reading status option. */
internal class ReadingStatusChipContent(private val status: ReadingStatus) : Lambda<Unit>(2),
    Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, which: Int) {
        // The body runs unless the masked bits equal 2 and composer.t() is true; otherwise
        // composer.D() is called instead. For example, which = 0 gives 0, so the body runs, while
        // which = 6 gives 6 and 0xB = 2, so the outcome depends on composer.t().
        if ((which and 0xB) != 0x2 || !composer.t()) {
            if (n_2.G()) {
                n_2.S(-1011176593, which, -0x1, "com.sampledev.bookbuddy.ui.screens.edit_book.ReadingStatusDropdownField.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditBookScreen.kt:354)")
            }

            c2_2.b(e_2.a(statusLabelRes(status), composer, 0), null, Q0_2.a.a(composer, Q0_2.b).D(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x0, 0x0, 131066)
            if (n_2.G()) {
                n_2.R()
            }
        } else {
            composer.D()
        }

    }


}
