/*
 * Exposes UserBook.finishDate as a singleton mutable property reference; set accepts null to clear
 * the date, while a value that is not an Instant fails its cast.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.MutablePropertyReference1Impl

import kotlinx.datetime.Instant

internal object FinishDateRef : MutablePropertyReference1Impl(UserBook::class.java, "finishDate", "getFinishDate()Lkotlinx/datetime/Instant;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).finishDate
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserBook).finishDate = value as Instant?
    }
}
