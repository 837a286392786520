/*
 * Supplies theme values to composables. It provides a custom colour set through a static
 * composition local, text styles drawn from the Material typography, top app bar colour sets and a
 * glass tint. LocalColors falls back to a default set built from ThemeColors when no provider is
 * in scope. LunaTheme.colors returns whichever set is current. The composable getters read
 * MaterialTheme or the system dark-mode flag, so they can only be called during composition.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The app's own colour set, beside the Material scheme. */
data class LunaColors(
    val content: Color,
    val background: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val outline: Color,
)

/** Text styles under the names the components use. */
data class LunaTypography(val body: TextStyle, val caption: TextStyle)

/** Provided by theme.AppTheme; outside it, the light set. */
val LocalColors = staticCompositionLocalOf {
    /**
     * The arguments are positional and map in order to content, background, primaryText,
     * secondaryText and outline.
     */
    LunaColors(ThemeColors.colorShadeV, ThemeColors.colorShadeT, ThemeColors.colorShadeW, ThemeColors.colorShadeY, ThemeColors.colorShadeZ)
}

/**
 * Stateless singleton. Each getter reads from the composition or ThemeColors and keeps nothing
 * between calls.
 */
object LunaTheme {
    val colors: LunaColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: LunaTypography
        /**
         * Maps bodyMedium to body and bodySmall to caption, building a new object on each read.
         */
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography.let { LunaTypography(it.bodyMedium, it.bodySmall) }

    /**
     * Not composable, so it reads ThemeColors directly and does not change with dark mode.
     */
    val accentColor: Color get() = ThemeColors.colorTintE

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun topAppBarColors(): TopAppBarColors {
        val scheme = MaterialTheme.colorScheme
        // Only the unscrolled container is set here, so scrolledContainerColor keeps the library
        // default.
        return TopAppBarDefaults.topAppBarColors(
            containerColor = scheme.surface,
            navigationIconContentColor = scheme.onSurface,
            titleContentColor = scheme.onSurface,
            actionIconContentColor = scheme.onSurface,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun getTopAppBarColorsClear(): TopAppBarColors {
        val scheme = MaterialTheme.colorScheme
        // Both container colours are transparent, so the bar stays see-through even after
        // scrolling. Icons and title use onPrimary rather than onSurface.
        return TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
            navigationIconContentColor = scheme.onPrimary,
            titleContentColor = scheme.onPrimary,
            actionIconContentColor = scheme.onPrimary,
        )
    }

    val glass: Color
        /**
         * Follows the system dark-mode setting, not the colour set that LocalColors provides.
         */
        @Composable get() = if (isSystemInDarkTheme()) ThemeColors.colorTintK else ThemeColors.colorTintQ
}
