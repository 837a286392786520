/*
 * Keeps four edge values in private mutable fields and exposes them through the read-only
 * Dimensions properties, so code holding it as Dimensions can only read while the setters here
 * change it in place.
 */
package app.geometry

data class MutableDimensions(
    private var startDp: Float,
    private var topDp: Float,
    private var endDp: Float,
    private var bottomDp: Float
) : Dimensions {
    override val start: Float
        get() = startDp
    override val top: Float
        get() = topDp
    override val end: Float
        get() = endDp
    override val bottom: Float
        get() = bottomDp

    /**
     * Sum of both horizontal edges, e.g. start 8 and end 4 give 12.
     */
    val horizontal: Float
        get() = start + end

    val vertical: Float
        get() = top + bottom

    /**
     * Returns this same instance via apply, so copyFrom and chained calls get the updated object
     * back.
     */
    fun setDimensions(
        start: Float,
        top: Float,
        end: Float,
        bottom: Float
    ) = apply {
        setStart(start)
        setTop(top)
        setEnd(end)
        setBottom(bottom)
    }

    fun copyFrom(other: Dimensions) =
        setDimensions(other.start, other.top, other.end, other.bottom)

    fun setBottom(bottom: Float) {
        bottomDp = bottom
    }

    fun setEnd(end: Float) {
        endDp = end
    }

    fun setStart(start: Float) {
        startDp = start
    }

    fun setTop(top: Float) {
        topDp = top
    }
}
