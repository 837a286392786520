/*
 * Wraps Material3's TopAppBar with the theme's colours.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LunaTheme

/** The screens' top bar: a navigation icon that goes up, and the title. */
@Composable
fun LunaAppBar(icon: ImageVector, title: String, navigateUp: () -> Unit) {
    // The title is cut to one line with an ellipsis. The icon's description stays "navigate back"
    // whatever icon is passed.
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = { IconButton(onClick = navigateUp) { Icon(icon, contentDescription = "navigate back") } },
        colors = LunaTheme.topAppBarColors(),
    )
}
