package app.core

import androidx.compose.runtime.compositionLocalOf

/**
 * Read outside any provider, these give null and false.
 */
val stringLocal = compositionLocalOf<String?> { null }
val booleanLocal = compositionLocalOf { false }

/** True when the app runs against a self-hosted backend; nothing provides it here. */
val LocalIsSelfHosted = compositionLocalOf { false }
