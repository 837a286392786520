/*
 * Exposes UserBook.trackingFormat as a singleton read-only property reference, returning the
 * TrackingFormat value after casting the receiver to UserBook.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object TrackingFormatRef : PropertyReference1Impl(UserBook::class.java, "trackingFormat", "getTrackingFormat()Lcom/dradedex/bookbuddy/model/TrackingFormat;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).trackingFormat
    }
}
