/*
 * Draws the label for one TrackingFormat. It picks FieldRegistry.pagesLabel or percentLabel
 * according to the format, passes that resourceId through e_2.a, and hands the result to c2_2.b.
 */
package app.ui.editbook

import B0.e_2
import P.c2_2
import R.k_2
import R.n_2
import app.extensions.FieldRegistry
import com.dradedex.bookbuddy.model.TrackingFormat
import kotlin.jvm.internal.Lambda

/** Composable text for a tracking format option. */
internal class TrackingFormatChipContent(private val format: TrackingFormat) : Lambda<Unit>(2),
    Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, which: Int) {
        // The body is skipped only when the masked bits equal 2 and composer.t() is true. For
        // example, which = 3 gives 3 and 0xB = 3, which is not 2, so the body runs.
        if ((which and 0xB) != 0x2 || !composer.t()) {
            if (n_2.G()) {
                n_2.S(-1197047944, which, -0x1, "com.sampledev.bookbuddy.ui.screens.edit_book.TrackingFormatDropdownField.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditBookScreen.kt:451)")
            }

            // The when is used as an expression with no else branch, so it compiles only while
            // PAGES and PERCENT cover every TrackingFormat; any new entry needs its own branch
            // here.
            c2_2.b(e_2.a(when (format) {
                TrackingFormat.PAGES -> FieldRegistry.pagesLabel.resourceId
                TrackingFormat.PERCENT -> FieldRegistry.percentLabel.resourceId
            }, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x0, 0x0, 131070)
            if (n_2.G()) {
                n_2.R()
            }
        } else {
            composer.D()
        }

    }


}
