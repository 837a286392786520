/*
 * Date and time helpers on kotlinx.datetime. Most read the system clock and convert it to the
 * device's current default time zone. The rest round a colon-separated duration to whole minutes,
 * format minutes as hours and minutes, and rotate an array.
 */
package app.core

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

fun LocalDate.Companion.today(): LocalDate {
    return Clock.System.now()
        .let { it.toLocalDateTime(TimeZone.currentSystemDefault()) }.date
}

fun LocalDateTime.Companion.now(): LocalDateTime {
    return Clock.System.now()
        .let { it.toLocalDateTime(TimeZone.currentSystemDefault()) }
}

fun LocalTime.Companion.currentTime(): LocalTime {
    return Clock.System.now()
        .let { it.toLocalDateTime(TimeZone.currentSystemDefault()) }
        .time
}

/**
 * Two parts are read as minutes:seconds and any other count as hours:minutes:seconds. For example,
 * "1:02:45" gives 60 + 2 + 1 = 63 and "4:29" gives 4. A single part throws
 * IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
 */
fun String.parseDuration(): Int {
    val values = this.split(":")
    if (values.size == 2) {
        // minutes:seconds, rounded to the nearest minute
        val minutes = values[0].toInt()
        return if (values[1].toInt() >= 30) minutes + 1 else minutes
    }
    // hours:minutes:seconds, rounded to the nearest minute
    val hours = values[0].toInt()
    val hourToMinutes = hours * 60
    val minutes = values[1].toInt()
    val seconds = values[2].toInt()
    val roundMinutes = if (seconds >= 30) minutes + 1 else minutes
    return hourToMinutes + roundMinutes
}

/**
 * Takes local midnight on 1 January of the current year as an instant in the default zone, then
 * converts it back to a local date-time.
 */
fun currentYearStart(): LocalDateTime {
    val currentDate = Clock.System.now()
        .let { it.toLocalDateTime(TimeZone.currentSystemDefault()) }
        .date
        .let { LocalDate(it.year, 1, 1).atStartOfDayIn(TimeZone.currentSystemDefault()) }
    return currentDate.toLocalDateTime(TimeZone.currentSystemDefault())
}

fun yearStart(year: Int): LocalDate {
    return LocalDate(year, 1, 1)
}

/**
 * For example, 125 gives "2h 5m" and 45 gives "45m". Negative input keeps its sign in both parts,
 * because / and % truncate toward zero.
 */
fun formatMinutes(minutes: Int): String {
    val hours = minutes / 60
    val mins = minutes % 60
    return when {
        hours == 0 -> "${mins}m"
        else -> "${hours}h ${mins}m"
    }
}

fun fromEpochMillis(millis: Long): LocalDateTime {
    return Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
}

// Rotates the elements left by i positions.
fun <T> Array<T>.sliceList(i: Int): List<T> {
    // For i = 2 on [a, b, c, d] this gives [c, d, a, b]. An i at or past the size returns the
    // elements unchanged, and a negative i throws.
    return this.drop(i) + this.take(i)
}
