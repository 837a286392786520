/*
 * Records one reading session, linking a book and user to a date and amounts read, in a form
 * kotlinx.serialization can encode and decode.
 */
package com.dradedex.bookbuddy.model

import app.core.UuidGenerator
import kotlinx.datetime.Instant as DateValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateValueSerializer

/**
 * Multiword fields map to snake_case keys, and the date uses the ISO-8601 serializer; an omitted
 * id falls back to UuidGenerator.generateUuid(), and omitted page or percent counts fall back to
 * zero.
 */
@Serializable
data class ReadingLog(
    val id: String = UuidGenerator.generateUuid(),

    @SerialName("book_id")
    val bookId: String,

    @Serializable(with = DateValueSerializer::class)
    val date: DateValue,

    @SerialName("minutes_read")
    val minutesRead: Int,

    @SerialName("pages_read")
    val pagesRead: Int = 0,

    @SerialName("percent_read")
    val percentRead: Int = 0,

    @SerialName("user_id")
    val userId: String,
)
