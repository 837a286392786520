package com.dradedex.bookbuddy

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.core.setIntSetting
import app.extensions.FieldRegistry
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Starts the app the way the launcher does and drives it through its screens. */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    val context: Application get() = ApplicationProvider.getApplicationContext()

    var scenario: ActivityScenario<MainActivity>? = null

    /** Launches MainActivity from the launcher intent, after the providers a device starts first. */
    fun launch(): ActivityScenario<MainActivity> {
        StandIns.start()
        // The test's effects resume where their awaited work finished, not always on the main
        // thread as on a device: the main-thread checks of lifecycles take the test's threads as
        // main.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        context.contentResolver.acquireContentProviderClient("${context.packageName}.androidx-startup")!!.close()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch<MainActivity>(intent).also { scenario = it }
    }

    fun text(id: Int): String = context.getString(id)

    fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    /** Not the first launch: the app goes from the splash screen to sign-in. */
    fun launchSignedOut(): ActivityScenario<MainActivity> {
        runBlocking { context.setIntSetting("app_open_count", 1) }
        return launch().also { await(text(FieldRegistry.footerNote.resourceId)) }
    }

    /** Signs in through the sign-in screen, from sign-up mode, and waits for home. */
    fun signIn(email: String, password: String) {
        node(text(FieldRegistry.signIn.resourceId)).performClick()
        enter(FieldRegistry.emailLabel, email)
        enter(FieldRegistry.passwordLabel, password)
        compose.onAllNodesWithText(text(FieldRegistry.signIn.resourceId))[0].performClick()
        awaitHome()
    }

    /** Waits for home, closing the release notes when they show. */
    fun awaitHome() {
        await(text(FieldRegistry.homeTab.resourceId))
        await(text(FieldRegistry.addBookButtonLabel.resourceId))
        if (compose.onAllNodesWithText(text(FieldRegistry.commonCloseCta.resourceId)).fetchSemanticsNodes().isNotEmpty()) {
            node(text(FieldRegistry.commonCloseCta.resourceId)).performClick()
        }
    }

    /** Types into the text field with this label. */
    fun enter(label: app.descriptors.FieldDescriptor, value: String) {
        settle()
        compose.onNode(hasSetTextAction() and hasText(text(label.resourceId))).performTextInput(value)
    }

    /** Waits until a node with this text shows. */
    fun await(text: String, timeoutMillis: Long = 10_000) {
        try {
            compose.waitUntil(timeoutMillis) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            throw AssertionError("\"$text\" not shown; on screen: " + screenTexts(), e)
        }
        compose.onAllNodesWithText(text)[0]
    }

    /** Waits for work that resumes on the main looper after a background call, letting the looper run. */
    fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    /** The node with this text, once it shows. */
    fun node(text: String) = await(text).let { settle(); compose.onNodeWithText(text) }

    /** Runs the effects that are due, and lets the screen catch up. */
    fun settle() {
        compose.waitForIdle()
    }

    /** The texts on the screen, for messages. */
    fun screenTexts(): List<String> =
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /** The window as it shows, through PixelCopy. */
    fun screenshot(activity: android.app.Activity, file: File) {
        compose.waitForIdle()
        val window = activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PixelCopy.SUCCESS, result)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Each test is a new process on a device: the app starts Koin again, signed out (the stored
     * session outlives the test's application here, in the settings library's context).
     */
    @After
    fun close() {
        val client = runCatching { GlobalContext.get().get<SupabaseClient>() }.getOrNull()
        try {
            runCatching { settle() }
            scenario?.close()
        } finally {
            org.koin.core.context.stopKoin()
            ArchTaskExecutor.getInstance().setDelegate(null)
            com.revenuecat.purchases.Purchases.paidEntitlement = null
            client?.let { runCatching { runBlocking { it.auth.clearSession() } } }
        }
    }
}
