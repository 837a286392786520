/*
 * Shows a date as a bordered, tappable line of text and, while a local flag is set, a date picker
 * that reports the chosen day back through a callback. Dates reach the picker as epoch
 * milliseconds at UTC midnight and come back through the same UTC conversion, so a picked day
 * lands on the same calendar date. A second composable shows a date read-only in the short
 * localized format.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.today
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun CalendarBookInfoTextField(
    date: LocalDate?,
    isValidDate: (Long) -> Boolean,
    onValueChanged: (LocalDate) -> Unit,
    dateFormat: DateTimeFormatter,
) {
    // Local to this composable; tapping the text sets it, and the picker's close callback clears
    // it.
    var isCalendarOpen by remember { mutableStateOf(false) }
    if (isCalendarOpen) {
        // The picker works with epoch milliseconds at UTC midnight.
        val initialDate = (date ?: LocalDate.today())
            .toJavaLocalDate()
            .atStartOfDay()
            .toInstant(ZoneOffset.UTC)
            .toEpochMilli()
        // Keyed on the callback so the lambda is rebuilt only when a new handler arrives. Example:
        // 2024-03-05 is sent as 1709596800000, and reading that back at UTC gives 2024-03-05
        // again, whereas a zone west of UTC could give the day before.
        val onDateSelected = remember(onValueChanged) {
            { dateMillis: Long? ->
                val longDate = dateMillis?.toLong() ?: 0L
                // A null selection becomes 0, which is 1970-01-01.
                onValueChanged(
                    Instant.fromEpochMilliseconds(longDate)
                        .toLocalDateTime(TimeZone.UTC)
                        .date
                )
            }
        }
        val onCalendarClosed = remember { { isCalendarOpen = false } }
        LunaDatePicker(initialDate, isValidDate, onDateSelected, onCalendarClosed)
    }
    // An empty string is shown when no date is set, and tapping it still opens the picker.
    Text(
        text = date?.toJavaLocalDate()?.format(dateFormat) ?: "",
        modifier = Modifier.fillMaxWidth()
            .clickable { isCalendarOpen = true }
            .border(
                1.dp,
                MaterialTheme.colorScheme.outline,
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        maxLines = 1,
        style = TextStyle(fontSize = 18.sp)
    )
}

@Composable
fun DateField(date: LocalDate) {
    // The SHORT style follows the default locale, so the shown order of day, month and year
    // changes with it.
    val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    // Disabled with a no-op change handler, so the value can't be edited here.
    BookInfoTextField(
        value = date.toJavaLocalDate().format(dateFormat),
        onValueChange = {},
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = 12.dp),
        enabled = false,
        textStyle = TextStyle(fontSize = 18.sp),
        label = {},
        singleLine = true
    )
}
