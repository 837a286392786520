package com.dradedex.bookbuddy.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object AuthorBioSerializer : KSerializer<AuthorBio> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "author_bio",
        kind = PrimitiveKind.STRING
    )

    override fun serialize(
        encoder: Encoder,
        value: AuthorBio
    ) {
        // Always writes a plain string, never the object form that deserialize also accepts.
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): AuthorBio =
        // Reads the "value" field of a JSON object, or the element itself when it is a plain string.
        try {
            // Casting a non-JSON decoder throws, which sends it to the plain-string fallback.
            decoder as JsonDecoder

            val element = decoder.decodeJsonElement()
            AuthorBio(((element as? JsonObject)?.get("value") ?: element).jsonPrimitive.content)
        } catch (_: Exception) {
            // Reached when the decoder is not a JSON one.
            AuthorBio(decoder.decodeString())
        }
}
