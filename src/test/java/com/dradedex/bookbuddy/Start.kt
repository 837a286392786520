/*
 * Launches the app normally and waits up to 15 seconds for any text node. It then prints every
 * text on screen and saves a screenshot of the activity to target/start.png.
 */
package com.dradedex.bookbuddy

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import java.io.File
import org.junit.Test

/** The README's start command: the app as the launcher starts it, its texts, and a screenshot. */
class Start : AppTest() {
    @Test
    fun start() {
        val scenario = launch()
        // An empty substring matches every node that has text, so this selects all text nodes.
        val texts = hasText("", substring = true)
        compose.waitUntil(15_000) { compose.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        println("---- on screen ----")
        compose.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        }
        scenario.onActivity { screenshot(it, File("target/start.png")) }
        println("---- screenshot: target/start.png ----")
    }
}
