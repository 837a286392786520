/*
 * Builds a Material 3 colour scheme from the ThemeColors constants, choosing the dark or light set
 * by the darkTheme flag, which defaults to the system setting. Five of that scheme's roles are
 * then copied into a LunaColors set. Content receives the Luna set through LocalColors and the
 * scheme through MaterialTheme, so components can read either one.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.LocalColors
import app.theme.LunaColors
import app.theme.ThemeColors

/** The app's theme: the Material 3 schemes and the Luna colour set from ThemeColors. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // with(ThemeColors) lets each role name a constant unqualified, and the if picks a whole
    // scheme, so no role mixes light and dark values.
    val scheme = with(ThemeColors) { if (darkTheme) {
        darkColorScheme(
            primary = colorTintF0, onPrimary = colorTintG0, primaryContainer = colorTintH0,
            onPrimaryContainer = colorTintI0, secondary = colorTintJ0Three, onSecondary = colorTintK0,
            secondaryContainer = colorTintL0, onSecondaryContainer = colorTintM0, tertiary = colorTintN0,
            onTertiary = colorTintO0, tertiaryContainer = colorTintP0, onTertiaryContainer = colorTintQ0,
            error = colorTintR0, errorContainer = colorTintS0, onError = colorTintT0,
            onErrorContainer = colorTintU0, background = colorTintV0, onBackground = colorTintW0,
            surface = colorTintX0, onSurface = colorTintY0, surfaceVariant = colorTintZ0,
            onSurfaceVariant = colorShadeA0, outline = colorShadeB0, inverseOnSurface = colorShadeC0,
            inverseSurface = colorShadeD0, inversePrimary = colorShadeE0, surfaceTint = colorShadeG0,
        )
    } else {
        lightColorScheme(
            primary = colorShadeD, onPrimary = colorShadeE, primaryContainer = colorShadeF,
            onPrimaryContainer = colorShadeG, secondary = colorShadeH, onSecondary = colorShadeI,
            secondaryContainer = colorShadeJ, onSecondaryContainer = colorShadeK, tertiary = colorShadeL,
            onTertiary = colorShadeM, tertiaryContainer = colorShadeN, onTertiaryContainer = colorShadeO,
            error = colorShadeP, errorContainer = colorShadeQ, onError = colorShadeR,
            onErrorContainer = colorShadeS, background = colorShadeT, onBackground = colorShadeU,
            surface = colorShadeV, onSurface = colorShadeW, surfaceVariant = colorShadeX,
            onSurfaceVariant = colorShadeY, outline = colorShadeZ, inverseOnSurface = colorTintA0,
            inverseSurface = colorTintB0, inversePrimary = colorTintC0, surfaceTint = colorTintE0,
        )
    } }
    // These come from the chosen scheme rather than from ThemeColors directly, so content is
    // colorTintX0 in dark mode and colorShadeV in light mode, always matching surface.
    val colors = LunaColors(
        content = scheme.surface,
        background = scheme.background,
        primaryText = scheme.onSurface,
        secondaryText = scheme.onSurfaceVariant,
        outline = scheme.outline,
    )
    // The provider wraps MaterialTheme, so content can read both LocalColors and the Material
    // scheme.
    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
