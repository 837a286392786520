/*
 * Lets a work description decode from either a plain string or a wrapping object.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject

object WorkDescriptionSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Objects yield their "value" field, or JsonNull when it is absent; jsonObject throws on
        // anything else, which passes through unchanged.
        return try { element.jsonObject["value"] ?: JsonNull } catch (e: Exception) { element }
    }
}
