/*
 * Compose building blocks for a book detail screen: a pill-shaped badge tinted from a Palette, a
 * label and value row followed by a divider, and a dropdown for picking a ReadingStatus. The badge
 * picks the dark or light vibrant swatch by system theme and falls back to theme colors when the
 * palette has no such swatch. The dropdown keeps only its own open or closed flag and reports a
 * pick through a callback, so the caller holds and passes back the current status.
 */
package app.ui.bookdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.palette.graphics.Palette
import app.extensions.statusLabelRes
import app.theme.LunaTheme
import app.theme.ThemeColors
import com.dradedex.bookbuddy.model.ReadingStatus

@Composable
fun BookBadge(
    text: String,
    palette: Palette
) {
    // Palette returns null for a swatch it could not extract, so both colors below need fallbacks.
    val swatch =
        if (isSystemInDarkTheme())
            palette.darkVibrantSwatch
        else palette.lightVibrantSwatch

    val background = swatch?.rgb?.let { Color(it) }
        ?: ThemeColors.colorTintE

    val textColor = swatch?.bodyTextColor?.let { Color(it) }
        ?: Color.White

    // A corner size of 50 is a percentage, giving corners half the height and a pill shape.
    Surface(shape = RoundedCornerShape(50), color = background) {
        Text(text, modifier = Modifier.padding(8.dp), color = textColor)
    }
}

@Composable
fun ColumnScope.BookInfoRow(label: Int, value: @Composable (Modifier) -> Unit) {
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = stringResource(label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 18.sp
        )
        // The weighted spacer takes all leftover width, pushing value to the end of the row.
        Spacer(Modifier.weight(1f))
        value(Modifier.padding(start = 48.dp).align(Alignment.CenterVertically))
    }
    // The divider sits outside the Row, so it is drawn full width below each entry in the caller's
    // Column.
    HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
}


@Composable
fun ReadingStatusDropdownField(
    status: ReadingStatus?,
    onValueChanged: (ReadingStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // Opened only by a click on the box below; both dismissal and a selection close it again.
    var expanded by remember { mutableStateOf(false) }

    Column {
        Box(
            modifier = modifier
                .background(
                    LunaTheme.accentColor.copy(alpha = if (isSystemInDarkTheme()) 0.4f else 0.5f),
                    RoundedCornerShape(12.dp)
                )
                .clickable { expanded = true }
        ) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null status shows an empty label while keeping the field's height and arrow.
                Text(
                    text = status?.let { stringResource(it.statusLabelRes()) } ?: "",
                    modifier = Modifier.weight(1f).padding(16.dp),
                    color = MaterialTheme.colorScheme.onSurface
                )

                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 12.dp)
                        .size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // Declared inside the Box so the menu anchors to the clickable field.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.surface)
            ) {
                // NONE is never offered as a choice, so the callback only receives real reading
                // states.
                ReadingStatus.entries.filterNot {
                    it == ReadingStatus.NONE
                }.forEach { s ->
                    DropdownMenuItem(
                        text = { StatusLabel(s) },
                        onClick = { expanded = false; onValueChanged(s) },
                        modifier = Modifier.background(Color.Transparent)
                    )
                }
            }
        }
    }
}

@Composable
private fun StatusLabel(status: ReadingStatus) {
    Text(
        text = stringResource(status.statusLabelRes())
    )
}
