/*
 * Builds AuthorKey lists from a JSON array of author entries. Each entry's type key is read
 * directly, and its author object is decoded as a KeyElement through `json`.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object AuthorSerializer : KSerializer<List<AuthorKey>> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("author_bio", kind = PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: List<AuthorKey>) {
        // Writes the whole list as one string taken from its toString text.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): List<AuthorKey> = try {
        (decoder as JsonDecoder).decodeJsonElement().jsonArray.map { element ->
            val type = KeyElement(key = element.jsonObject["type"]?.jsonObject?.get("key")?.jsonPrimitive?.content.toString())
            val author = json.decodeFromString<KeyElement>(
                KeyElement.serializer(),
                string = element.jsonObject["author"].toString()
            )
            AuthorKey(type, author)
        }
    } catch (e: Exception) {
        // Any exception from any entry, or a decoder that is not JSON, returns an empty list
        // instead of the whole list.
        listOf()
    }
}
