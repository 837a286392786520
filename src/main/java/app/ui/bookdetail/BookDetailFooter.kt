/*
 * Draws the bottom footer of the book detail screen, with content that depends on the reading
 * status. A surface-coloured column with 16dp horizontal padding appears only for NONE or
 * WANT_TO_READ, and only NONE puts a full-width "Add to Shelf" button inside it. Tapping the
 * button calls the caller's showAddBookToShelfSheet lambda. The footer holds no state of its own,
 * so showing the sheet and changing the status are left to the caller.
 */
package app.ui.bookdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.bookbuddy.model.ReadingStatus

@Composable
fun BookDetailFooter(readingStatus: ReadingStatus, showAddBookToShelfSheet: () -> Unit) {
    // The footer is only shown for books not on a shelf or still wanted
    if (readingStatus == ReadingStatus.NONE || readingStatus == ReadingStatus.WANT_TO_READ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 16.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // For WANT_TO_READ the column and its padding still render, but this check leaves
                // the row empty.
                if (readingStatus == ReadingStatus.NONE) {
                    // Inside the Row, weight(1f) stretches the button across the full width, and
                    // the 56dp height plus 16dp of padding above and below makes the footer 88dp
                    // tall.
                    AddToShelfButton(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .height(56.dp)
                            .weight(1f),
                        onClick = { showAddBookToShelfSheet() }
                    )
                }
            }
        }
    }
}

/**
 * Colours follow the system dark-theme setting rather than the app's colour scheme.
 */
@Composable
private fun AddToShelfButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Inverted contrast: light button in dark theme, dark button in light theme
    val darkTheme = isSystemInDarkTheme()
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (darkTheme) Color.White else Color.Black,
            contentColor = if (darkTheme) Color.Black else Color.White,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    ) {
        Text(text = "Add to Shelf")
    }
}
