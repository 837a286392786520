package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.x
import androidx.compose.foundation.layout.y
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LunaTheme

@Composable
fun LunaPlusCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    LunaCard(
        modifier = modifier.h().x(),
        containerColor = Color.i(),
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.y(48.dp).h(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The badge and headline sit 4dp apart and are centred vertically on each other.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PlusBadge()

                // This provider applies the body style and content colour only to the headline
                // inside it.
                ProvideLunaTextStyle(
                    style = LunaTheme.typography.body,
                    contentColor = LunaTheme.colors.content,
                ) {
                    LunaText(text = "Reject all ads in the player")
                }
            }

            // This line sits outside the provider above, so its caption style is passed in
            // directly.
            LunaText(
                text = "Luna+ • from 299rub/month",
                style = LunaTheme.typography.caption,
            )
        }
    }
}
