package app.ui.bookdetail

import M.b_2
import M.y_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry

object BookDetailContentComposables {
    /**
     * Has no RowScope receiver, so the caller's container decides the icon and label layout. The
     * 12.dp start padding keeps the label off the icon.
     */
    val bookDetailTitleLambda: @Composable () -> Unit = {
        Icon(b_2.a(Icons.Filled), contentDescription = null)
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = stringResource(FieldRegistry.headerLabel().resourceId),
            color = MaterialTheme.colorScheme.t(),
            fontSize = 16.sp,
            letterSpacing = .5.sp
        )
    }

    /**
     * Icon tint and text colour both use Color.k(), so the icon and label always match. Change
     * them together.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(y_2.a(Icons.Filled), contentDescription = null, tint = Color.k())
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = stringResource(FieldRegistry.buttonLabel().resourceId),
            fontSize = 16.sp,
            letterSpacing = .5.sp,
            color = Color.k()
        )
    }
}
