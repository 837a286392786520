package reflect.annotations

import serialization.SerialNameAnnotation
import kotlin.reflect.KProperty

/**
 * Uses the SerialNameAnnotation value when present, otherwise the plain property name.
 */
fun getSerialName(property: KProperty<*>): String =
    property
        .annotations
        .firstOrNull { it is SerialNameAnnotation }
        ?.let { it as SerialNameAnnotation }
        ?.value
        ?: property.name
