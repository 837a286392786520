/*
 * Provides a title lambda that shows a FieldRegistry string resource, and a body lambda that
 * renders BookDetailScreen with SampleBookSource's book list and ten empty callbacks.
 */
package app.ui.bookdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.extensions.FieldRegistry
import samples.SampleBookSource

object BookDetailScreenComposables {
    /**
     * The title is resolved through stringResource during composition, so it follows the current
     * locale.
     */
    val screenTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(FieldRegistry.screenTitle.resourceId)
        )
    }

    // Sample data with no-op callbacks.
    val screenBodyLambda: @Composable () -> Unit = {
        BookDetailScreen(
            SampleBookSource.INSTANCE.sampleBookList,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
