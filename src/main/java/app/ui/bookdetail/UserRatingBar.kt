/*
 * Displays the user's own rating as a read-only bar of 20dp stars in half steps, coloured from the
 * Material theme.
 */
package app.ui.bookdetail

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarConfig
import com.gowtham.ratingbar.RatingBarStyle
import com.gowtham.ratingbar.StepSize
import com.dradedex.bookbuddy.model.UserBookWithStats

private class UserRatingBar(val stats: UserBookWithStats) {
    @Composable
    fun renderUserRating(modifier: Modifier) {
        // A null userRating shows as 0 with every star inactive; since the bar is read-only, the
        // change callbacks are the no-op singletons, so nothing is written back.
        RatingBar(
            value = stats.userRating ?: 0f,
            modifier = modifier,
            config = RatingBarConfig()
                .size(20.dp)
                .readOnly(true)
                .activeColor(MaterialTheme.colorScheme.primary)
                .inactiveColor(MaterialTheme.colorScheme.outlineVariant)
                .stepSize(StepSize.HALF)
                .style(RatingBarStyle.Default),
            onValueChange = NoOpFloatStartLambda,
            onValueChangeFinished = NoOpFloatEndLambda
        )
    }
}
