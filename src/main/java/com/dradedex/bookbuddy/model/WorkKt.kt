/*
 * Shared JSON setup that skips unknown keys instead of failing decoding.
 */
@file:JvmName("WorkKt")

package com.dradedex.bookbuddy.model

import kotlinx.serialization.json.Json

val json = Json {
    ignoreUnknownKeys = true
}
