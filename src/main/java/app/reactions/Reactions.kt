package app.reactions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A post's reactions: each emoji it got once, then how many reactions there are in all. */
@Composable
fun Reactions(uniqueReactions: String, reactionCount: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(uniqueReactions)
        Text(reactionCount.toString(), modifier = Modifier.padding(start = 4.dp), style = MaterialTheme.typography.labelLarge)
    }
}
