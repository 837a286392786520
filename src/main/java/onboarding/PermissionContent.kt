package onboarding

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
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
import androidx.annotation.StringRes
import app.extensions.FieldRegistry
import app.ui.components.LunaButton
import com.dradedex.bookbuddy.R

/** Last page (Android 13+): asks for the notification permission, then goes on whatever the answer. */
@Composable
fun PermissionContent(onBackClicked: () -> Unit, onNextClicked: () -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onNextClicked() }
    OnboardingPage(R.drawable.ic_luc_home, FieldRegistry.permissionTitle.resourceId, FieldRegistry.permissionBody.resourceId, onBackClicked) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}

/** A page of the intro: picture, title, body, and Back and Continue. */
@Composable
fun OnboardingPage(@DrawableRes image: Int, @StringRes title: Int, @StringRes body: Int, onBack: () -> Unit, onContinue: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.weight(1.0f))
        Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1.0f))
        Text(
            text = stringResource(id = title),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = body),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Spacer(modifier = Modifier.weight(1.0f))
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.Start) {
            LunaButton(onClick = onBack, text = stringResource(id = FieldRegistry.backButton.resourceId))
            Spacer(modifier = Modifier.weight(1.0f))
            LunaButton(onClick = onContinue, text = stringResource(id = FieldRegistry.continueButton.resourceId))
        }
    }
}
