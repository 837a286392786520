package app.ui.bookdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry

object BookDetailFooterComposables {
    /**
     * Text-only button content. The wording comes from FieldRegistry.footerLabel.resourceId and its string
     * resource, not from this file.
     */
    val footerButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(FieldRegistry.footerLabel.resourceId),
            fontSize = 16.sp,
            letterSpacing = .5.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
