/*
 * Enumerates the eight kinds of post, from book events to friendships and achievements.
 */
package com.dradedex.bookbuddy.model

enum class PostType {
    BOOK_ADDED,
    BOOK_STARTED,
    BOOK_FINISHED,
    BOOK_REVIEWED,
    BOOK_RATED,
    READING_SESSION,
    NEW_FRIENDSHIP,
    ACHIEVEMENT
}
