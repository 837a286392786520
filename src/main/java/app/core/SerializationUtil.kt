/*
 * Returns the time from this Instant until now, which is negative for future instants.
 */
package app.core

import kotlin.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

fun Instant.toLongValue(): Duration {
    return Clock.System.now().minus(this);
}
