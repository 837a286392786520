/*
 * Defines four stat styles, each pairing a filled Material icon with a light background color and
 * a stronger content color. StatItemView reads all three properties to draw a row's icon badge,
 * and AllTimeStatsCard matches on the concrete object to pick the value and unit.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.LibraryBooks
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Timer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Sealed, so a when over it can name every style; a new object also needs adding to statsData and
 * to that when before it shows on the card.
 */
sealed class StatStyle(
    val icon: ImageVector,
    val bgColor: Color,
    val contentColor: Color,
) {
    object PagesStat : StatStyle(
        icon = Icons.Filled.AutoStories,
        bgColor = Color(0xFFBBDEFB),
        contentColor = Color(0xFF1E88E5),
    )

    object TimeStat : StatStyle(
        icon = Icons.Filled.Timer,
        bgColor = Color(0xFFFFCDD2),
        contentColor = Color(0xFFF44336),
    )

    object BooksStat : StatStyle(
        icon = Icons.Filled.LibraryBooks,
        bgColor = Color(0xFFC8E6C9),
        contentColor = Color(0xFF43A047),
    )

    object StreakStat : StatStyle(
        icon = Icons.Filled.LocalFireDepartment,
        bgColor = Color(0xFFFFE0B2),
        contentColor = Color(0xFFFB8C00),
    )
}
