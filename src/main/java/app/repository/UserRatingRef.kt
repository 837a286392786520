/*
 * Exposes UserBook.userRating as a singleton read-only reference; get returns a nullable Float, so
 * callers may receive null.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object UserRatingRef : PropertyReference1Impl(UserBook::class.java, "userRating", "getUserRating()Ljava/lang/Float;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).userRating
    }
}
