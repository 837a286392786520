/*
 * Draws a bar chart with Vico from a list of ChartEntry values and labels each column on the
 * bottom axis with its entry's label. The entries become one series in a ChartEntryModelProducer,
 * and the bottom-axis formatter reads that model back through columnLabel to turn an x position
 * into text. When all values are zero, a centered no-data message is overlaid in the same Box
 * while the chart is still drawn.
 */
package app.components.bar_graph

import android.graphics.Typeface
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import com.patrykandpatrick.vico.compose.axis.horizontal.rememberBottomAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.chart.scroll.rememberChartScrollSpec
import com.patrykandpatrick.vico.compose.component.textComponent
import com.patrykandpatrick.vico.compose.style.currentChartStyle
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.chart.values.ChartValues
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.component.text.VerticalPosition
import com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer
import profile.ChartEntry

@Composable
fun BarGraph(
    columns: List<ChartEntry>,
    modifier: Modifier = Modifier,
) {
    // Keyed on the columns list, so a new list rebuilds the producer; listOf wraps the entries as
    // a single series.
    val chartValues = remember(columns) { ChartEntryModelProducer(listOf(columns)) }
    // Columns of the current chart style
    val styleColumns = currentChartStyle.columnChart.columns
    val columnProvider = AxisValueFormatter<AxisPosition.Horizontal.Bottom> { x, values -> columnLabel(x, values) }
    Box(modifier) {
        // Shown when every column is zero
        if (columns.all { it.value == 0f }) {
            val noDataTxt: String = stringResource(FieldRegistry.noData.resourceId)
            Text(
                text = noDataTxt,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Style columns re-created with a thickness of 32
        val barColumns = remember(styleColumns) {
            // Each column keeps its style color and shape, but its thickness is fixed at 32.
            styleColumns.map { LineComponent(it.color, 32f, it.shape) }
        }
        // With startAxis set to null no vertical axis is drawn, and scrolling is turned off.
        Chart(
            columnChart(
                barColumns,
                dataLabel = textComponent(MaterialTheme.colorScheme.onSurface),
                dataLabelVerticalPosition = VerticalPosition.Bottom,
            ),
            chartValues,
            startAxis = null,
            chartScrollSpec = rememberChartScrollSpec(isScrollEnabled = false),
            bottomAxis = rememberBottomAxis(
                label = textComponent(typeface = Typeface.SANS_SERIF),
                guideline = null,
                valueFormatter = columnProvider,
            ),
        )
    }
}

/**
 * Reads the first series at index x.toInt(), so x = 1.0 gives the second entry's label; an index
 * out of range or an entry that is not a ChartEntry yields an empty label.
 */
private fun columnLabel(
    x: Float,
    chartValues: ChartValues,
): CharSequence =
    (chartValues.chartEntryModel.entries.first().getOrNull(x.toInt()) as? ChartEntry)?.label
        ?: ""
