package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

/** A book's shelf; the names are the values stored in user_books.reading_status. */
@Serializable
enum class ReadingStatus { NONE, WANT_TO_READ, CURRENTLY_READING, FINISHED, QUIT }
