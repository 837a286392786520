/*
 * Draws content inside a Material 3 card with 14dp rounded corners, a chosen container color,
 * onSurface content color and 8dp default elevation. The enabled flag picks between the clickable
 * Card overload and the plain one, so a disabled card has no click handling at all rather than a
 * greyed-out look. The outlined flag adds a thin outlineVariant border.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Rounded card themed from MaterialTheme. When enabled is false, onClick is never called.
 */
@Composable
fun LunaCard(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    elevation: CardElevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    enabled: Boolean = true,
    outlined: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Null tells Card to draw no border.
    val border = if (outlined) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant) else null
    // Both branches pass the same shape, colors and elevation, so a styling change must be made in
    // both of them.
    if (enabled) {
        Card(
            onClick = onClick,
            modifier = modifier,
            border = border,
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = containerColor,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            elevation = elevation
        ) {
            content()
        }
    } else {
        Card(
            modifier = modifier,
            border = border,
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = containerColor,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            elevation = elevation
        ) {
            content()
        }
    }
}
