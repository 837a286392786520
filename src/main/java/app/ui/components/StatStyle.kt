package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each of the four objects pairs an icon with a light opaque background and a stronger tint of the
 * same hue.
 */
sealed class StatStyle(
    val icon: ImageVector,
    val bgColor: Color,
    val contentColor: Color,
) {
    object PagesStat : StatStyle(
        icon = M.g_2.a(H.c_2.c_3.a),
        bgColor = Color(0xFFBBDEFB),
        contentColor = Color(0xFF1E88E5),
    )

    object TimeStat : StatStyle(
        icon = M.E_2.a(H.c_2.c_3.a),
        bgColor = Color(0xFFFFCDD2),
        contentColor = Color(0xFFF44336),
    )

    object BooksStat : StatStyle(
        icon = M.m_2.a(H.c_2.c_3.a),
        bgColor = Color(0xFFC8E6C9),
        contentColor = Color(0xFF43A047),
    )

    object StreakStat : StatStyle(
        icon = M.h_2.a(H.c_2.c_3.a),
        bgColor = Color(0xFFFFE0B2),
        contentColor = Color(0xFFFB8C00),
    )
}
