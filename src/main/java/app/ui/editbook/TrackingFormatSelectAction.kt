/*
 * Reports the TrackingFormat at a fixed position in TrackingFormat.entries to the callback, after
 * setting the shared expanded state to false.
 */
package app.ui.editbook

import androidx.compose.runtime.MutableState
import com.dradedex.bookbuddy.model.TrackingFormat
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class TrackingFormatSelectAction(
    private val callback: (TrackingFormat) -> Unit,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        expanded.value = false
        // An index outside 0 until TrackingFormat.entries.size throws IndexOutOfBoundsException
        // here, after expanded is already false.
        callback(TrackingFormat.entries[index])
    }
}
