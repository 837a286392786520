/*
 * Exposes UserBook.isOwned as a singleton read-only property reference; the signature names the
 * getter isOwned rather than getIsOwned.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsOwnedRef : PropertyReference1Impl(UserBook::class.java, "isOwned", "isOwned()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).isOwned
    }
}
