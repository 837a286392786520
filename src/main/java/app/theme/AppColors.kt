package app.theme

import androidx.compose.ui.graphics.Color

/** Colours outside the Material scheme. */
object AppColors {
    val starInactive = Color(0xFF9E9E9E)
}
