/*
 * Gives a second singleton mutable reference to UserBookWithStats.hasCustomCover, with the same
 * body as HasCustomCoverEditRef; set rejects null or non-Boolean values through its cast.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBookWithStats

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HasCustomCoverRef : MutablePropertyReference1Impl(UserBookWithStats::class.java, "hasCustomCover", "getHasCustomCover()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBookWithStats).hasCustomCover
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserBookWithStats).hasCustomCover = value as Boolean
    }
}
