package app.core

import ab.j_2
import ab.k_2
import ab.n_2
import ab.p_2
import ab.r_2
import ab.s_2

fun k_2.a_2.today(): k_2 {
    return ab.a_2.a.a()
        .let { s_2.c(it, r_2.Companion.a()) }.g()
}

fun n_2.a_2.now(): n_2 {
    return ab.a_2.a.a()
        .let { s_2.c(it, r_2.Companion.a()) }
}

fun p_2.a_2.currentTime(): p_2 {
    return ab.a_2.a.a()
        .let { s_2.c(it, r_2.Companion.a()) }
        .i()
}

fun String.parseDuration(): Int {
    val values = this.split(":")
    if (values.size == 2) {
        // minutes:seconds, rounded to the nearest minute
        val minutes = values[0].toInt()
        // "1:29" gives 1 and "1:30" gives 2.
        return if (values[1].toInt() >= 30) minutes + 1 else minutes
    }
    // hours:minutes:seconds, rounded to the nearest minute
    val hours = values[0].toInt()
    val hourToMinutes = hours * 60
    val minutes = values[1].toInt()
    val seconds = values[2].toInt()
    // "1:05:45" gives 60 + 6 = 66.
    val roundMinutes = if (seconds >= 30) minutes + 1 else minutes
    return hourToMinutes + roundMinutes
}

fun currentYearEnd(): n_2 {
    val currentDate = ab.a_2.a.a()
        .let { s_2.c(it, r_2.Companion.a()) }
        .g()
        .let { s_2.a(k_2(it.i(), 1, 1), r_2.Companion.a()) }
    return s_2.c(currentDate, r_2.Companion.a())
}

fun yearStart(year: Int): n_2 {
    return k_2(year, 1, 1)
        .let { s_2.a(it, r_2.Companion.a()) }
        .let { s_2.c(it, r_2.Companion.a()) }
}

fun formatMinutes(minutes: Int): String {
    val hours = minutes / 60
    val mins = minutes % 60
    return when {
        // 45 gives "45m" and 125 gives "2h 5m".
        hours == 0 -> "${mins}m"
        else -> "${hours}h ${mins}m"
    }
}

fun fromEpochMillis(millis: Long): n_2 {
    return s_2.c(j_2.Companion.a(millis), r_2.Companion.a())
}

// Rotates the elements left by i positions.
fun <T> Array<T>.sliceList(i: Int): List<Any?> {
    // [a,b,c,d] with i = 1 gives [b,c,d,a]. If i is at least the size, the order is unchanged. A
    // negative i throws.
    return this.drop(i) + this.take(i)
}
