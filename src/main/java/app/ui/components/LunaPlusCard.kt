/*
 * Builds a tappable promotional card on a transparent container. Inside it, a row holds the plus
 * badge beside a headline, and a caption sits underneath. Both texts are read as string resources
 * through ids held by FieldRegistry entries.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import app.extensions.FieldRegistry
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LunaTheme

@Composable
fun LunaPlusCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clicks anywhere on the card go to onClick, and the fill and wrap modifiers are added after
    // any the caller passes.
    LunaCard(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        containerColor = Color.Transparent,
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 48.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Places the badge and the headline side by side, 4dp apart, centred vertically so the
            // pill lines up with the text.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PlusBadge()

                // This provider applies the content colour only to the headline inside it.
                CompositionLocalProvider(LocalContentColor provides LunaTheme.colors.primaryText) {
                    Text(text = stringResource(FieldRegistry.lunaPlusCardTitle.resourceId), style = LunaTheme.typography.body)
                }
            }

            // This sits outside the provider, so it keeps whatever content colour surrounds the
            // card, in the smaller caption style.
            Text(
                text = stringResource(FieldRegistry.lunaPlusCardSubtitle.resourceId),
                style = LunaTheme.typography.caption,
            )
        }
    }
}
