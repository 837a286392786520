/*
 * Builds the content of a sheet that offers three ways to add a book: scan one, batch scan, or
 * enter it manually. AddBookSheetContent reads a Boolean from booleanLocal as isPremium and passes
 * it to AddBooksSheetItem. AddBooksSheetItem draws each option as a full-width clickable row with
 * an icon, a title and an optional badge. Each row's click calls onDismiss first and then its own
 * callback.
 */
package ui.screens.add_book_methods_sheet

import app.core.booleanLocal
import app.extensions.FieldRegistry
import app.ui.components.PlusBadge
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AddBookSheetContent(
    onScanBookClick: () -> Unit,
    onBatchScanClick: () -> Unit,
    addBookManuallyClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The value is read once here and passed down as a parameter, and only the batch scan row uses
    // it.
    val isPremium = booleanLocal.current

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AddBooksSheetItem(
            stringResource(FieldRegistry.scanBookTitle.resourceId),
            Icons.Filled.QrCodeScanner,
        ) {
            // The sheet is dismissed before the scan callback runs, and the other two rows keep
            // the same order.
            onDismiss()
            onScanBookClick()
        }
        // This is the only row with showPlusBadge set to true, so isPremium affects only this row.
        // onClick is named here because default parameters sit before it.
        AddBooksSheetItem(
            stringResource(FieldRegistry.batchScanTitle.resourceId),
            Icons.Filled.DocumentScanner,
            onClick = { onDismiss(); onBatchScanClick() },
            showPlusBadge = true,
            isPremium = isPremium
        )
        AddBooksSheetItem(
            stringResource(FieldRegistry.addManuallyTitle.resourceId),
            Icons.Filled.Add)
        {
            onDismiss()
            addBookManuallyClick()
        }
    }
}

@Composable
private fun AddBooksSheetItem(
    title: String, icon: ImageVector,
    showPlusBadge: Boolean = false, isPremium: Boolean = false, onClick: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {
    Icon(
        imageVector = icon,
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = 16.dp
            ),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
    Text(
        title,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f, false)
            .padding(
                end = 8.dp,
            ),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.sp
    )
    // The badge is only shown to users without premium
    if (showPlusBadge && !isPremium) {
        // The spacer is added only together with the badge, so rows without a badge end just after
        // the title's 8dp padding.
        Spacer(modifier = Modifier.width(16.dp))
        PlusBadge(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    end = 24.dp
                )
        )
    }
}
