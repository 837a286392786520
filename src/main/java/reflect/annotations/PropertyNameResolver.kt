/*
 * Returns a property's serialized name: the value of its SerialName annotation if present,
 * otherwise the Kotlin property name.
 */
package reflect.annotations

import kotlinx.serialization.SerialName
import kotlin.reflect.KProperty

fun getSerialName(property: KProperty<*>): String =
    property
        .annotations
        .firstOrNull { it is SerialName }
        ?.let { it as SerialName }
        ?.value
        ?: property.name
