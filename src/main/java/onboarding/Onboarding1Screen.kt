/*
 * Shows the first onboarding page: a square illustration, a title, body text from string
 * resources, and a bottom row with one continue button. The function holds no state, and the
 * button only runs the caller's onContinueClick, so the caller decides where to go next. The
 * column fills the width and centers its children horizontally.
 */
package onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.LunaButton
import app.extensions.FieldRegistry
import com.dradedex.bookbuddy.R

@Composable
fun Onboarding1Screen( onContinueClick: () -> Unit ) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one above the button row have equal weight, so they share the
        // leftover height evenly and keep the image and text block centered between the top and
        // the buttons.
        Spacer(modifier = Modifier.weight(1.0f))
        // With a null contentDescription, accessibility services treat the image as decorative.
        // Its width is 70% of the column and aspectRatio(1.0f) makes its height match, so a 400dp
        // column gives a 280dp square.
        Image(
            painter = painterResource(id = R.drawable.ic_luc_cover),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1.0f)
        )
        // The title and body each span 80% of the column, 320dp in the example above, and center
        // their wrapped lines.
        Text(
            text = stringResource(id = FieldRegistry.onboarding1Title.resourceId),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = FieldRegistry.onboarding1Body.resourceId),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.weight(1.0f))
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes all row width the button leaves free, so the single button
            // sits at the end even though the arrangement is Start.
            Spacer(modifier = Modifier.weight(1.0f))
            LunaButton(
                onClick = onContinueClick,
                text = stringResource(id = FieldRegistry.continueButton.resourceId)
            )
        }
    }
}
