/*
 * Two Compose helpers. The first returns a painter for the given drawable only while running in
 * inspection mode, such as a preview, and null otherwise. The second asks the ReviewManager for
 * its flow once per manager and exposes the resulting ReviewInfo, which stays null until that task
 * completes successfully.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

@Composable
fun debugPlaceholder(@DrawableRes debugPreview: Int) =
    if (LocalInspectionMode.current) painterResource(id = debugPreview) else null

@Composable
fun rememberReviewTask(reviewManager: ReviewManager): ReviewInfo? {
    var reviewInfo: ReviewInfo? by remember { mutableStateOf(null) }
    // Requested once per manager, not on every recomposition.
    val request: Task<ReviewInfo> = remember(reviewManager) { reviewManager.requestReviewFlow() }
    // Remembered without keys, so one listener instance survives recompositions. A failed task is
    // ignored and leaves the result null.
    val onTaskComplete: (Task<ReviewInfo>) -> Unit = remember {
        { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }
    // Keyed on the task, so the listener is attached again only when a new manager yields a new
    // request. Setting reviewInfo then recomposes callers with the result.
    LaunchedEffect(request) { request.addOnCompleteListener(onTaskComplete) }
    return reviewInfo
}
