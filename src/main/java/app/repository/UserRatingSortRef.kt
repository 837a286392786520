/*
 * Reads the same userRating property as UserRatingRef, but it is a separate singleton, so the two
 * are distinct reference objects.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object UserRatingSortRef : PropertyReference1Impl(UserBook::class.java, "userRating", "getUserRating()Ljava/lang/Float;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).userRating
    }
}
