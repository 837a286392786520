/*
 * Shows the third onboarding page with its own image and text. The layout mirrors the second page:
 * centered content between two equal flexible spacers, and a bottom row with back and continue
 * buttons. The function is stateless. Button taps are forwarded unchanged to onBackClick and
 * onContinueClick, so the caller owns page order and what happens after this page.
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
fun Onboarding3Screen(onBackClick: () -> Unit, onContinueClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The equal weights on this spacer and the one before the button row divide the spare
        // height in half, keeping the image and text vertically centered.
        Spacer(modifier = Modifier.weight(1.0f))
        // The null contentDescription marks the illustration as decorative. Its width is 0.7 of
        // the column and aspectRatio(1.0f) gives an equal height, so a 400dp column yields 280 by
        // 280dp.
        Image(
            painter = painterResource(id = R.drawable.ic_luc_home),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1.0f)
        )
        // The headline uses the h5 style and the body uses body1. Both are 80% wide and center
        // their wrapped lines inside that band.
        Text(
            text = stringResource(id = FieldRegistry.onboarding3Title.resourceId),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = FieldRegistry.onboarding3Body.resourceId),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.weight(1.0f))
        // The row has 16dp padding on every side, which keeps the buttons off the screen edges and
        // the bottom.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            LunaButton(
                onClick = onBackClick,
                text = stringResource(id = FieldRegistry.backButton.resourceId)
            )
            // The weighted spacer fills the gap so back stays at the start edge and continue moves
            // to the end edge.
            Spacer(modifier = Modifier.weight(1.0f))
            LunaButton(
                onClick = onContinueClick,
                text = stringResource(id = FieldRegistry.continueButton.resourceId)
            )
        }
    }
}
