/*
 * Maps TrackingFormat to and from a primitive string, reading leniently and writing the constant's
 * name.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackingFormatSerializer : KSerializer<TrackingFormat> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("tracking_format", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): TrackingFormat {
        // "PERCENTAGE" and "PERCENT" both give PERCENT; any other string, even lowercase
        // "percent", falls back to PAGES rather than failing.
        return when (decoder.decodeString()) {
            "PERCENTAGE" -> TrackingFormat.PERCENT
            "PERCENT" -> TrackingFormat.PERCENT
            "PAGES" -> TrackingFormat.PAGES
            else -> TrackingFormat.PAGES
        }
    }

    override fun serialize(encoder: Encoder, value: TrackingFormat) {
        // Writes the enum name, e.g. PERCENT as "PERCENT", so a decoded "PERCENTAGE" is re-encoded
        // as "PERCENT".
        encoder.encodeString(value.toString())
    }
}
