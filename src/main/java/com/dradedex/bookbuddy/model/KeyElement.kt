/*
 * A serializable holder for a single mutable string key.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyElement(var key: String)
