package app.geometry

import android.graphics.RectF
import app.extension.setRectBounds

interface BoundsAdjustable {

    /**
     * The [RectF] that holds the bounds
     *
     */
    val bounds: RectF

    /**
     * Helper method for adjusting the bounds length, width and position
     *
     * @param [left] the x coordinate of the bounds' left side
     * @param [top] the y coordinate of the bounds' top edge
     * @param [right] the x coordinate of the bounds' right side
     * @param [bottom] the y coordinate of the bounds' bottom edge
     */
    fun setBounds(left: Number, top: Number, right: Number, bottom: Number) {
        // Changes the existing bounds in place. Number lets callers pass Int or Float coordinates.
        setRectBounds(bounds, left, top, right, bottom)
    }
}
