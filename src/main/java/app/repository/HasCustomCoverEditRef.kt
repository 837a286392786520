/*
 * Exposes UserBookWithStats.hasCustomCover as a singleton mutable property reference; set needs a
 * non-null Boolean, so null or any other type fails the cast.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBookWithStats

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HasCustomCoverEditRef : MutablePropertyReference1Impl(UserBookWithStats::class.java, "hasCustomCover", "getHasCustomCover()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBookWithStats).hasCustomCover
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserBookWithStats).hasCustomCover = value as Boolean
    }
}
