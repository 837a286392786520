/*
 * Shows the second onboarding page. It uses the same stacked layout as the first page with a
 * different illustration and text, and its bottom row holds both a back button and a continue
 * button. It keeps no state of its own. Each button only invokes the lambda passed in, so moving
 * between pages is handled entirely by the caller.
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
fun Onboarding2Screen(onBackClick: () -> Unit, onContinueClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and its twin above the button row split the remaining height
        // equally, which keeps the content block vertically centered.
        Spacer(modifier = Modifier.weight(1.0f))
        // The image is decorative for accessibility because contentDescription is null. It is a
        // square 70% of the column width, for example 252dp in a 360dp column.
        Image(
            painter = painterResource(id = R.drawable.ic_luc_screen),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1.0f)
        )
        // The title and body are limited to 80% of the width and center-aligned. Their
        // onBackground color keeps them readable on the theme's background.
        Text(
            text = stringResource(id = FieldRegistry.onboarding2Title.resourceId),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        // A fixed 24dp gap separates the title from the body, unlike the flexible weighted
        // spacers.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = FieldRegistry.onboarding2Body.resourceId),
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
            // The back button is placed first, so it sits at the start edge of the row.
            LunaButton(
                onClick = onBackClick,
                text = stringResource(id = FieldRegistry.backButton.resourceId)
            )
            // This spacer absorbs all free row width between the two buttons, pushing continue to
            // the end edge. Without it, both buttons would pack together at the start.
            Spacer(modifier = Modifier.weight(1.0f))
            LunaButton(
                onClick = onContinueClick,
                text = stringResource(id = FieldRegistry.continueButton.resourceId)
            )
        }
    }
}
