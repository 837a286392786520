/*
 * Produces a random version 4 UUID as its hyphenated 36-character string.
 */
package app.core

import java.util.UUID

object UuidGenerator {
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
