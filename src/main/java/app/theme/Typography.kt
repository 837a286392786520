package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The family of the big numbers and headings on the goal card. */
val DisplayFontFamily: FontFamily = FontFamily.Serif

/** The track of a progress bar drawn on a gradient card. */
val ProgressTrackColor = Color(0x33FFFFFF)
