/*
 * Exposes UserBook.startDate as a singleton mutable property reference; set accepts null to clear
 * the date, while a value that is not an Instant fails its cast.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.MutablePropertyReference1Impl

import kotlinx.datetime.Instant

internal object StartDateRef : MutablePropertyReference1Impl(UserBook::class.java, "startDate", "getStartDate()Lkotlinx/datetime/Instant;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).startDate
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserBook).startDate = value as Instant?
    }
}
