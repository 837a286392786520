/*
 * Serializable user record mapping snake_case JSON keys; only id can be reassigned after
 * construction.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing has_migrated or firebase_id keys decode to false and null.
 */
@Serializable
data class User (

    var id: String,
    val username: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("profile_image") val profileImage: String?,
    @SerialName("has_migrated") val hasMigrated: Boolean = false,
    @SerialName("firebase_id") val firebaseId: String? = null
)
