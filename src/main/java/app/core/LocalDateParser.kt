/*
 * Parses a string with a java.time pattern into a kotlinx LocalDateTime at midnight of that date.
 * It returns null whenever parsing the text throws.
 */
package app.core

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toKotlinLocalDate

fun String.parseLocalDate(pattern: String): LocalDateTime? {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return try {
        LocalDate.parse(this, formatter)
            .toKotlinLocalDate()
            .let { date ->
                LocalDateTime(date, LocalTime(0, 0))
            }
    } catch (e: Exception) {
        null
    }
}
