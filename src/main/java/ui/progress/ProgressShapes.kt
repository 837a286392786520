package ui.progress

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The part of a bar between two fractions of its width, as a clip shape. */
class FloatSpan(private val start: Float, private val end: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(Rect(size.width * start, 0f, size.width * end, size.height))
}

/** What the bar is doing; an indeterminate bar is filled with its colour. */
sealed class ProgressPhase {
    object Indeterminate : ProgressPhase()
}

/** The bar's colour, its track's colour and its phase. */
data class ProgressConfig(val color: Color, val trackColor: Color, val phase: ProgressPhase)

/** A bar with round ends over the whole size. */
fun Path.progressPath(size: Size): Path =
    apply { addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(size.height / 2))) }
