/*
 * Shows a full-width dismissible card that invites the user to act on a Goodreads prompt, with a
 * bold title, a close icon beside it and a description below. Tapping anywhere on the card calls
 * onClick, while tapping the close icon calls onDismiss, so the caller decides what each action
 * does and whether the card stays on screen. Both texts come from string resources looked up
 * through FieldRegistry.
 */
package app.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.ui.components.LunaCard

@Composable
fun GoodreadsPromptCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // The caller's modifier gets fillMaxWidth appended, so the card always spans the full
    // available width whatever else the caller sets.
    LunaCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        content = {

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // weight(1f) gives the title all the row width left over after the icon, which
                    // keeps the icon pinned at the row's end and makes a long title wrap instead
                    // of pushing the icon off screen.
                    Text(
                        text = stringResource(FieldRegistry.goodreadsPromptCardTitle.resourceId),
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )

                    // The icon has its own clickable, so a tap on it runs onDismiss rather than
                    // the card's onClick.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable { onDismiss() }
                    )
                }


                // The description sits under the title row, 16dp below it.
                Text(
                    text = stringResource(FieldRegistry.goodreadsPromptCardDesc.resourceId),
                    fontSize = 18.sp,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
        }
    )
}
