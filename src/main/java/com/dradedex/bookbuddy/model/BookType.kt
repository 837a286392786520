/*
 * Models the kinds of book as a sealed hierarchy and maps each kind to and from a fixed navigation
 * string; only the kind survives that round trip, not its id or ISBN.
 */
package com.dradedex.bookbuddy.model

sealed class BookType() {
    object UserBookType : BookType()
    data class OtherUsersBookType(val id : String) : BookType()
    data class UnknownBookType(val workId : String) : BookType()
    data class RemoteBookType(val workId : String) : BookType()
    data class IsbnBookType(val isbn : String) : BookType()

    val navString get() = when (this) {
        is UserBookType -> "user_book"
        is RemoteBookType -> "remote_book"
        is UnknownBookType -> "unknown_book"
        is IsbnBookType -> "isbn_book"
        is OtherUsersBookType -> "other_users_book"
    }

    companion object {
        /**
         * Reverses navString for the kind only: variants that carry data come back holding an
         * empty string, and any unrecognised input throws IllegalArgumentException.
         */
        fun fromNavString(navString: String) =
            when (navString) {
                "user_book" -> UserBookType
                "unknown_book" -> UnknownBookType("")
                "remote_book" -> RemoteBookType("")
                "isbn_book" -> IsbnBookType("")
                "other_users_book" -> OtherUsersBookType("")
                else -> throw IllegalArgumentException("Invalid nav string: $navString")
            }
    }
}
