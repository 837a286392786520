/*
 * Exposes UserBook.pages as a singleton read-only reference; get returns the Int boxed as Any?.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object PagesRef : PropertyReference1Impl(UserBook::class.java, "pages", "getPages()I", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).pages
    }
}
