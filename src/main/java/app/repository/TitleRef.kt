/*
 * Exposes UserBook.title as a singleton read-only property reference; get casts its receiver to
 * UserBook before reading the title.
 */
package app.repository

import com.dradedex.bookbuddy.model.UserBook

import kotlin.jvm.internal.PropertyReference1Impl

internal object TitleRef : PropertyReference1Impl(UserBook::class.java, "title", "getTitle()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UserBook).title
    }
}
