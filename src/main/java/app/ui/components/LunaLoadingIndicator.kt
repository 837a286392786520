/*
 * Shows a looping animated vector loader inside a platform ImageView hosted in Compose, tinted
 * with a chosen colour. A full-screen variant centres that loader, with padding, over the theme
 * background.
 */
package app.ui.components

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.dradedex.bookbuddy.R
import app.theme.LunaTheme

@Composable
fun LunaLoadingIndicator(modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary) {
    val context = LocalContext.current
    // The result is nullable; when it is null, start is skipped and the ImageView is given no
    // image.
    val drawable = AnimatedVectorDrawableCompat.create(context, R.drawable.animated_loader)

    // Start the animation once when first composed.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs on first composition only and is not restarted on
        // recomposition.
        drawable?.start()
    }

    AndroidView(
        factory = { ctx ->
            ImageView(ctx).apply {
                setImageDrawable(drawable)
                // The tint is set inside factory, which runs when the view is created, so the
                // colour read at that point is the one used.
                setColorFilter(color.toArgb())
            }
        },
        modifier = modifier
    )
}

@Composable
fun LunaLoadingScreen() {
    Box(modifier = Modifier.fillMaxSize().background(LunaTheme.colors.background), contentAlignment = Alignment.Center) {
        // No colour is passed, so the MaterialTheme primary colour applies.
        LunaLoadingIndicator(
            modifier = Modifier.align(Alignment.Center).padding(64.dp),
        )
    }
}
