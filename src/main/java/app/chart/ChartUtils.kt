/*
 * Works out axis bounds for a chart made of several series of ChartEntry. The y range comes from
 * stacking offsets: for each x, negative offsets and positive offsets are summed separately. The x
 * step comes from folding the gaps between neighbouring x values with gcd.
 */
package app.chart

import app.math.gcd
import kotlin.math.abs

fun Iterable<Iterable<ChartEntry>>.getValueRange(): ClosedFloatingPointRange<Float> {
    // Per x value: sum of negative offsets (first) and sum of positive offsets (second).
    val cumulativeMap = HashMap<Float, Pair<Float, Float>>()
    flatten().forEach { new ->
        val old = cumulativeMap[new.x] ?: (0F to 0F)
        // Each x starts at (0, 0), so minY never rises above 0 and maxY never falls below 0. For
        // example, offsets -2, 3 and 4 at x = 1 give (-2, 7).
        cumulativeMap[new.x] =
            if (new.offset < 0F) {
                old.copy(first = old.first + new.offset)
            } else {
                old.copy(second = old.second + new.offset)
            }
    }
    val cumulativeValues = cumulativeMap.values

    return if (cumulativeValues.isEmpty()) {
        0F..0F
    } else {
        val first = cumulativeValues.first()
        var minY = first.first
        var maxY = first.second
        cumulativeValues.drop(1).forEach { pair ->
            minY = minOf(minY, pair.first)
            maxY = maxOf(maxY, pair.second)
        }
        minY..maxY
    }
}

/**
 * Gaps are taken across the flattened list, so series boundaries count too. With fewer than two
 * entries there is no gap, and the step falls back to 1f.
 */
fun Iterable<Iterable<ChartEntry>>.getMinimumStep(): Float =
    flatten()
        .zipWithNext { a, b -> abs(b.x - a.x) }
        .reduceOrNull { acc, next -> acc gcd next }
        ?.also {
            require(it != 0f) {
                "The precision of the x values is too large. The maximum is two decimal places."
            }
        }
        ?: 1f
