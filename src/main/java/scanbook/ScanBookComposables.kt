/*
 * Holds three ready-made composable lambdas: a padded header for lazy lists, a scan screen drawn
 * from an empty state, and a reading-status selector set to WANT_TO_READ. They hold no state of
 * their own and only draw when invoked inside a composition. Their callbacks are empty, so any
 * interaction with them does nothing.
 */
package scanbook

import addbook.ScanBookState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import com.dradedex.bookbuddy.model.ReadingStatus
import ui.scanbook.components.ReadingStatusSelector

object ScanBookComposables {
    /**
     * The LazyItemScope receiver limits this to use inside a lazy list item, and the 8dp spacer
     * separates the header from the items above.
     */
    val toolbarAction: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(FieldRegistry.scannedBooksHeader.resourceId),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
    }

    /**
     * A default ScanBookState with add mode off and no-op callbacks renders the screen without
     * lookup, deletion or navigation.
     */
    val loadingErrorPreview: @Composable () -> Unit = @Composable {
        ScanBookScreen(
            state = ScanBookState(),
            isAddMode = false,
            readingStatusChanged = {},
            findAndAddBook = {},
            onDelete = {},
            navigateToBookDetail = {},
        )
    }

    /**
     * The empty change callback discards any selection, so the status passed in stays
     * WANT_TO_READ.
     */
    val scanBookBottomSheet: @Composable () -> Unit = @Composable {
        ReadingStatusSelector(
            readingStatus = ReadingStatus.WANT_TO_READ,
            onReadingStatusChanged = {},
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}
