package com.dradedex.bookbuddy.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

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
        // Reads the "bio" field of a JSON object, falling back to a plain string.
        try {
            // Casting a non-JSON decoder throws, which sends it to the plain-string fallback.
            decoder as JsonDecoder

            AuthorBio(decoder.decodeJsonElement().jsonObject.get("bio").toString())
        } catch (_: Exception) {
            // Reached when the element is not an object, such as a bare string bio.
            AuthorBio(decoder.decodeString())
        }
}
