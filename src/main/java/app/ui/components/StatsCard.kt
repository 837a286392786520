/*
 * Renders an all-time reading stats card. AllTimeStatsCard lays out a title and a subtitle, then
 * walks a fixed list of StatStyle objects. For each style it formats one of its Int inputs,
 * resolves a unit string and hands both to StatItemView. StatItemView draws one row: a 48dp
 * rounded badge tinted from the style, the unit label taking the leftover width, and the bold
 * value at the end. The order of statsData sets the row order, not the order of the when branches.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.extensions.formatCount
import java.text.DecimalFormat

@Composable
fun AllTimeStatsCard(
    modifier: Modifier = Modifier,
    pages: Int,
    books: Int,
    minutes: Int,
    streak: Int,
    title: String,
) {
    // Groups thousands with the default locale's separator; the .## part never shows for an Int,
    // so 12345 pages becomes "12,345".
    val formatter = DecimalFormat("#,###.##")

    // Row order on screen is pages, time, books, streak.
    val statsData =
        listOf(
            StatStyle.PagesStat,
            StatStyle.TimeStat,
            StatStyle.BooksStat,
            StatStyle.StreakStat,
        )

    LunaCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                fontSize = 32.sp,
                modifier = Modifier.align(Alignment.Start),
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(FieldRegistry.stats_all_time.resourceId),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                modifier = Modifier.align(Alignment.Start).padding(top = 8.dp),
            )
            Column(modifier = Modifier) {
                // Each style gets its own branch, so a style present here without a matching
                // branch would draw nothing.
                statsData.forEach { item ->
                    when (item) {
                        is StatStyle.PagesStat -> {
                            // Pages go through the local DecimalFormat, while books and minutes go
                            // through formatCount instead.
                            StatItemView(
                                item = item,
                                value = formatter.format(pages),
                                unit = stringResource(FieldRegistry.pages_label.resourceId),
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                        }

                        is StatStyle.BooksStat -> {
                            StatItemView(
                                item = item,
                                value = books.formatCount(),
                                unit = stringResource(FieldRegistry.books_unit.resourceId),
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                        }

                        is StatStyle.TimeStat -> {
                            minutes.formatCount()
                            StatItemView(
                                item = item,
                                value = minutes.formatCount(),
                                unit = stringResource(FieldRegistry.minutes_read_unit.resourceId),
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                        }

                        is StatStyle.StreakStat -> {
                            // The streak is shown with a plain toString and no grouping, so 1200
                            // shows as "1200".
                            StatItemView(
                                item = item,
                                value = streak.toString(),
                                unit = stringResource(FieldRegistry.streak_days_unit.resourceId),
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one stat row from a style, an already formatted value and a unit label. The caller's
 * modifier goes on the Row, so the vertical spacing between rows comes from the caller.
 */
@Composable
fun StatItemView(
    item: StatStyle,
    value: String,
    unit: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // RoundedCornerShape(40) is a percentage, so each corner radius is 40% of the 48dp side,
        // about 19dp.
        Surface(
            modifier = Modifier.size(48.dp),
            shape = RoundedCornerShape(40),
            color = item.bgColor,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // align(Center) overrides the Box's TopStart alignment, and fillMaxWidth(0.7f)
                // makes the icon about 34dp wide inside the 48dp badge. The icon's name doubles as
                // its content description.
                Icon(
                    modifier =
                        Modifier
                            .fillMaxWidth(0.7f)
                            .align(Alignment.Center),
                    imageVector = item.icon,
                    contentDescription = item.icon.name,
                    tint = item.contentColor,
                )
            }
        }
        // weight(1f) gives the label all the width the badge and value leave, which pushes the
        // value to the row's end; a long label wraps to at most two lines.
        Text(
            text = unit,
            modifier =
                Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            maxLines = 2,
        )
        // Unweighted, so it is measured first at its own width; a long value shrinks the label's
        // share rather than wrapping.
        Text(
            text = value,
            modifier =
                Modifier
                    .wrapContentWidth(Alignment.End)
                    .padding(start = 12.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 32.sp,
            maxLines = 1,
        )
    }
}
