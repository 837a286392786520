/*
 * Runs the first launch: with notification permission granted and the open count set to zero, it
 * steps through four onboarding pages and the permission page with the continue button, then
 * expects the footerNote text.
 */
package com.dradedex.bookbuddy

import android.Manifest
import androidx.compose.ui.test.performClick
import app.core.setIntSetting
import app.extensions.FieldRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun firstLaunchShowsOnboardingThenSignIn() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Set before launch() so the app reads a zero open count when it starts.
        runBlocking { context.setIntSetting("app_open_count", 0) }
        launch()
        await(text(FieldRegistry.onboarding1Title.resourceId))
        // Each pass clicks continue and waits for the next title; the click after the loop leaves
        // the permission page.
        for (title in listOf(FieldRegistry.onboarding2Title, FieldRegistry.onboarding3Title, FieldRegistry.onboarding4Title, FieldRegistry.permissionTitle)) {
            node(text(FieldRegistry.continueButton.resourceId)).performClick()
            await(text(title.resourceId))
        }
        node(text(FieldRegistry.continueButton.resourceId)).performClick()
        await(text(FieldRegistry.footerNote.resourceId))
    }
}
