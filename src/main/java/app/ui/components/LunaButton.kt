/*
 * Draws the app's themed buttons: a filled button coloured by a style value that can swap its
 * label for a spinner, a translucent glass button around caller content, a plain text button, and
 * a Google sign-in button. Each wraps a Material 3 Button or TextButton and sets its shape and
 * colours from MaterialTheme or LunaTheme. None holds state, so callers must pass loading and
 * enabled flags on every recomposition.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dradedex.bookbuddy.R
import app.theme.LunaTheme

@Composable
fun LunaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // Each style maps to a colour pair from the scheme so the content colour keeps contrast with
    // its container. For example, DESTRUCTIVE gives error on the container and onError on the
    // text. The when has no else branch, so adding a value to ButtonStyle stops this from
    // compiling until a branch is added here.
    val colors =
        when (style) {
            ButtonStyle.PRIMARY ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                )
            ButtonStyle.PRIMARY_CONTAINER ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            ButtonStyle.SECONDARY ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = MaterialTheme.colorScheme.onSecondary,
                )
            ButtonStyle.SECONDARY_CONTAINER ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                )
            ButtonStyle.TERTIARY ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.tertiary,
                    contentColor = MaterialTheme.colorScheme.onTertiary,
                )
            ButtonStyle.TERTIARY_CONTAINER ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                    contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
                )
            ButtonStyle.DESTRUCTIVE ->
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                )
        }

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = colors,
    ) {
        // The 16dp indicator replaces both the icon and the text, so a button without a fixed
        // width may shrink while loading. Enabled and onClick are not touched, so taps still fire
        // during loading unless the caller also passes enabled = false.
        if (isLoading) {
            LunaLoadingIndicator(
                modifier = Modifier.size(16.dp),
            )
        } else {
            // The 8dp spacer comes only with an icon, so text-only buttons have no leading gap.
            // The empty content description leaves the label text as the button's only spoken
            // description.
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = text,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun LunaButtonGlass(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The glass colour comes from the custom LunaTheme, not from the Material colour scheme.
    val glass = LunaTheme.glass
    // The tint follows the system dark setting, not any app-level theme override. Copy replaces
    // the glass colour's alpha with 0.4 in dark or 0.5 in light, whatever alpha the glass colour
    // had.
    val colors =
        ButtonDefaults.buttonColors(
            // Translucent glass tint, a bit more see-through in dark theme
            containerColor =
                glass.copy(
                    alpha = if (isSystemInDarkTheme()) 0.4f else 0.5f,
                ),
            contentColor = MaterialTheme.colorScheme.inverseOnSurface,
            disabledContainerColor = MaterialTheme.colorScheme.onSurface,
            disabledContentColor = MaterialTheme.colorScheme.onSurface,
        )
    // Enabled is fixed at true, so callers cannot disable this button. Elevation null removes the
    // shadow that would show through a see-through container.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        colors = colors,
        elevation = null,
        content = { content() },
    )
}

@Composable
fun LunaTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    icon: ImageVector? = null,
    enabled: Boolean = true,
) {
    // Only the content colour is changed, to onSurface instead of the text button's default
    // primary. Disabled colours stay at the library defaults.
    val colors =
        ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.onSurface,
        )
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = colors,
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = "",
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = text,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun SignInWithGoogleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textRes: Int,
) {
    // The integer argument is a percentage, so 50 rounds the ends into a pill at any button
    // height.
    val shape = RoundedCornerShape(50)
    val containerColor = MaterialTheme.colorScheme.surface
    val contentColor = MaterialTheme.colorScheme.onSurface

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
            ),
        elevation = ButtonDefaults.buttonElevation(),
    ) {
        // The logo is drawn at the drawable's own size. The 12dp start padding on the text below
        // is the only gap between logo and label.
        Image(
            painter = painterResource(id = R.drawable.logo_google),
            contentDescription = "Google logo",
        )
        // textRes must be a string resource id. It is resolved here with stringResource, so the
        // label follows the current locale.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(start = 12.dp),
            fontSize = 18.sp,
        )
    }
}
