/*
 * Draws a row of small circular dots that show which pager page is visible. The dot whose index
 * equals the PagerState's current page gets the theme's primary color, and every other dot gets
 * onSurface. Because the caller passes in the PagerState, the dots follow whichever pager shares
 * it.
 */
package profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme

@Composable
internal fun PagingIndicators(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    // The dot count is fixed here, so the row always draws two dots no matter how many pages the
    // pager has.
    val pageCount = 2

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        repeat(pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface
            }

            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}
