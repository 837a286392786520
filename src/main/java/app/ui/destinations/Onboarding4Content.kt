/*
 * Shows the intro's fourth page through the shared OnboardingPage layout.
 */
package app.ui.destinations

import androidx.compose.runtime.Composable
import app.extensions.FieldRegistry
import com.dradedex.bookbuddy.R
import onboarding.OnboardingPage

/** Fourth page of the intro: the yearly goal. */
@Composable
fun Onboarding4Content(onBackClicked: () -> Unit, onNextClicked: () -> Unit) {
    // The image, title, body ids and callbacks are passed by position in OnboardingPage's
    // parameter order.
    OnboardingPage(R.drawable.ic_luc_home, FieldRegistry.onboarding4Title.resourceId, FieldRegistry.onboarding4Body.resourceId, onBackClicked, onNextClicked)
}
