package app.components.bar_graph

import android.graphics.Typeface
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import profile.ChartEntry
import app.extensions.FieldRegistry

@Composable
fun BarGraph(
    columns: List<ChartEntry>,
    modifier: Modifier = Modifier,
) {
    val chartValues = t7.d_2(columns)
    // Columns of the current chart style
    val styleColumns = S6.c_2.a.b.a
    rememberThresholdLine()
    // Bottom-axis labels come from columnLabel for each x value.
    val columnProvider = V6.a_2 { x: Float, values: h7.b_2 -> columnLabel(x, values) }
    Box {
        // Shown when every column is zero
        if (columns.all { it.value == 0f }) {
            // all() is also true for an empty list, so this text shows when there are no columns
            // too.
            val noDataTxt: String = stringResource(FieldRegistry.noData.resourceId)
            Text(
                text = noDataTxt,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.c,
            )
        }
        // Style columns re-created with a thickness of 32
        val barColumns = remember(styleColumns) {
            // Keyed on styleColumns, so the thickened copies are rebuilt only when the style's
            // columns change.
            styleColumns.map { l7.b_2(it.i, 32f, it.j) }
        }
        H6.a(
            I6.a(
                barColumns,
                dataLabel = L6.c(MaterialTheme.colorScheme.onSurface),
                dataLabelVerticalPosition = p7.c_2.Bottom,
            ),
            chartValues.e(),
            startAxis = null,
            chartScrollSpec = K6.a(false),
            bottomAxis = G6.a(
                tick = F6.d(),
                label = F6.b(typeface = Typeface.SANS_SERIF),
                guideline = null,
                valueFormatter = columnProvider,
            ),
        )
    }
}

/**
 * Truncates x to an index into the first series, e.g. 2.7 reads entry 2; an index past the end or
 * an entry that is not a ChartEntry gives an empty label.
 */
private fun columnLabel(
    x: Float,
    chartValues: h7.b_2,
): CharSequence =
    (chartValues.f.h.first().getOrNull(x.toInt()) as? ChartEntry)?.label
        ?: ""

@Composable
private fun rememberThresholdLine(): Z6.b_2 {
    val line = L6.b(strokeWidth = 2.dp, strokeColor = Color.h)
    val thresholdLabel = L6.c(
        Color.a,
        background = L6.b(l7.e_2.a, Color.b),
        padding = O6.b(8.dp, 2.dp),
        margins = O6.a(4.dp),
        typeface = Typeface.MONOSPACE,
    )
    return remember(line, thresholdLabel) {
        Z6.b_2(13f, lineComponent = line, labelComponent = thresholdLabel)
    }
}
