/*
 * Holds three ready-made composable lambdas, each drawing one Material icon (share, edit or
 * delete) with a content description for screen readers.
 */
package app.ui.bookdetail

import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object BookDetailAppBarComposables {
    /**
     * Icons.Default refers to the same set as Icons.Filled, so this share icon matches the filled
     * edit and delete icons.
     */
    val shareBookLambda: @Composable () -> Unit = { Icon(Icons.Default.Share, contentDescription = "share book") }
    val editBookLambda: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = "edit book") }
    val deleteBookLambda: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = "delete book") }
}
