package app.ui.components

import C.h_2
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.z
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun PlusBadge(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.z(),
        shape = h_2.a(50),
        color = MaterialTheme.colorScheme.J(),
    ) {
        // With no content description, accessibility services skip this icon; in the Luna+ card,
        // the text beside it carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.p(16.dp),
        )
    }
}
