package app.core

import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun String.parseLocalDate(pattern: String): ab.n_2? {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    // The parsed date is paired with midnight; text that fails to parse yields null.
    return try {
        ab.b_2
            .c(LocalDate.parse(this, formatter))
            .let { date ->
                ab.n_2(date, ab.p_2(0, 0))
            }
    } catch (e: Exception) {
        null
    }
}
