/*
 * Exposes UserBook.readingStatus as a singleton mutable property reference; get returns the
 * current status, and set replaces it but requires a non-null ReadingStatus, so a null value fails
 * the cast.
 */
package app.repository

import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ReadingStatusRef : MutablePropertyReference1Impl(UserBook::class.java, "readingStatus", "getReadingStatus()Lcom/dradedex/bookbuddy/model/ReadingStatus;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).readingStatus
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserBook).readingStatus = value as ReadingStatus
    }
}
