/*
 * Exposes UserBook.userReview as a singleton read-only property reference; get casts its receiver,
 * so a non-UserBook argument fails the cast.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object UserReviewRef : PropertyReference1Impl(UserBook::class.java, "userReview", "getUserReview()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).userReview
    }
}
