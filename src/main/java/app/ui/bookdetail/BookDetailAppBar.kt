/*
 * Renders the top bar of a book detail screen with a one-line title, a navigation button, and
 * share, edit and delete buttons. Each button only forwards its click to a lambda passed in by the
 * caller, so the bar holds no state of its own. Share is always shown. Edit and delete are shown
 * only when showEditActions is true, and that is checked again on each recomposition.
 */
package app.ui.bookdetail

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.LunaTheme

@Composable
fun BookDetailAppBar(
    navigationIcon: ImageVector,
    title: String = "",
    navigationAction: () -> Unit,
    showEditActions: Boolean,
    onShare: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // The bar's colours come from the app theme rather than from the caller.
    val topAppBarColors = LunaTheme.getTopAppBarColorsClear()

    TopAppBar(
        title = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = navigationAction
            ) {
                // The content description is fixed text, whichever icon the caller passes in.
                Icon(navigationIcon, "navigate back")
            }
        },
        actions = {
            IconButton(
                onClick = onShare,
                content = BookDetailAppBarComposables.shareBookLambda
            )

            // Edit and delete are only offered when editing is allowed
            if (showEditActions) {
                IconButton(
                    onClick = onEdit,
                    content = BookDetailAppBarComposables.editBookLambda
                )

                // Delete comes last, so it sits at the end of the action row.
                IconButton(
                    onClick = onDelete,
                    content = BookDetailAppBarComposables.deleteBookLambda
                )
            }
        },
        colors = topAppBarColors
    )
}
