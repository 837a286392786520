/*
 * Draws the launcher mipmap across the available width at a fixed 48dp height, with a null content
 * description so accessibility services treat it as decorative.
 */
package scanbook

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dradedex.bookbuddy.R

/** The app's logo, centred above the scanned books. */
@Composable
fun LunaTrackLogo() {
    Image(painterResource(R.mipmap.ic_launcher), contentDescription = null, modifier = Modifier.fillMaxWidth().height(48.dp))
}
