package profile.components

import app.components.bar_graph.BarGraph
import profile.ChartEntry
import kotlinx.datetime.LocalDateTime
import com.patrykandpatrick.vico.compose.m3.style.m3ChartStyle
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.model.ReadingLog
import app.core.now
import app.core.sliceList
import app.extensions.FieldRegistry
import app.extensions.SpacerDp
import app.ui.components.LunaCard
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.toJavaDayOfWeek
import java.time.format.TextStyle
import java.util.Locale

// This function takes in a map of reading logs for a week and generates a bar graph representing the minutes spent reading on each day.
@Composable
private fun MinutesGraph(
    days: List<DayOfWeek>,
    readingLogs: Map<DayOfWeek, List<ReadingLog>>
) {

    // The index mapIndexed supplies is ignored; the x position comes from the day's place in the
    // reordered list, so bars are placed in display order rather than calendar order.
    val bars = days.mapIndexed { _, week ->
        val minutesRead = readingLogs[week]?.sumOf { it.minutesRead }?.toFloat() ?: 0f
        ChartEntry(
            days.indexOf(week).toFloat(),
            minutesRead,
            week.toJavaDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault())
        )
    }

    BarGraph(bars)
}

// This function takes in a map of reading logs for a week and generates a bar graph representing the pages read on each day.
@Composable
private fun PagesGraph(
    days: List<DayOfWeek>,
    readingLogs: Map<DayOfWeek, List<ReadingLog>>
) {

    // Same layout as the minutes graph, summing pages instead; a day with no logs reads as 0.
    val bars = days.mapIndexed { _, week ->
        val pagesRead = readingLogs[week]?.sumOf { it.pagesRead }?.toFloat() ?: 0f
        ChartEntry(
            days.indexOf(week).toFloat(),
            pagesRead,
            week.toJavaDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault())
        )
    }

    BarGraph(bars)
}

// This function takes in a map of reading logs for a week and generates a slideable card containing a minutes and pages graph.
@Composable
fun WeeklyGraph(
    readingLogs: Map<DayOfWeek, List<ReadingLog>>
) {
    // Chart style shared by both graphs
    val chartStyle = m3ChartStyle(
        axisGuidelineColor = MaterialTheme.colorScheme.outlineVariant,
        entityColors = listOf(MaterialTheme.colorScheme.onSurface)
    )

    val days = DayOfWeek.entries
    val today = LocalDateTime.now().dayOfWeek
    // DayOfWeek.entries runs MONDAY to SUNDAY, so this index is 0 to 6; for a WEDNESDAY today it
    // is 2 and the slice offset passed below is 3.
    val currentDayIndex = days.indexOf(today)
    // Week ordered so that it ends with today
    val daysToDisplay = days.toTypedArray().sliceList(currentDayIndex + 1)

    // The page count must stay in step with the two branches in the pager and the page 0 check for
    // the title.
    val pagerState = rememberPagerState(
        pageCount = { 2 }
    )

    LunaCard(outlined = false) {

        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Title of the graph on the current page
            AnimatedContent(
                targetState = pagerState.currentPage,
                modifier = Modifier.align(Alignment.Start),
                label = "Graph title"
            ) { page ->
                Text(if (page == 0) "Minutes" else "Pages")
            }

            Text(
                stringResource(FieldRegistry.weeklyGraphLabel.resourceId),
                modifier = Modifier.align(Alignment.Start).padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 18.sp
            )

            SpacerDp(16.dp)

            // remember keeps the style built on the first composition, and later recompositions
            // reuse that same instance until the colour scheme changes it.
            val rememberedStyle = remember(chartStyle) { chartStyle }

            ProvideChartStyle(rememberedStyle) {

                Column(
                    horizontalAlignment = Alignment.Start
                ) {

                    // Page 0 shows the minutes graph, page 1 the pages graph.
                    HorizontalPager(
                        state = pagerState
                    ) { page ->

                        when (page) {

                            0 -> MinutesGraph(daysToDisplay, readingLogs)

                            1 -> PagesGraph(daysToDisplay, readingLogs)
                        }
                    }

                    SpacerDp(12.dp)

                    PagingIndicators(
                        pagerState = pagerState,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
            }
        }
    }
}
