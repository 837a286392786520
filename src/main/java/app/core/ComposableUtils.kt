package app.core

import N3.a_2
import N3.b_2
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.google.android.gms.tasks.Task

/**
 * Returns a painter only in preview or inspection mode; at runtime it is null.
 */
@Composable
fun debugPlaceholder(@DrawableRes debugPreview: Int) =
    if (LocalInspectionMode.current) painterResource(id = debugPreview) else null

@Composable
fun rememberReviewTask(reviewManager: b_2): a_2? {
    // Stays null until a request succeeds; a failed task leaves it null.
    var reviewInfo: a_2? by remember { mutableStateOf(null) }
    val request: Task<a_2> = reviewManager.b()
    // Remembered so the same listener instance is reused across recompositions.
    val onTaskComplete: (Task<a_2>) -> Unit = remember {
        { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }
    request.addOnCompleteListener(onTaskComplete)
    return reviewInfo
}
