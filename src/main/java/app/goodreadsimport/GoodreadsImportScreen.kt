/*
 * Builds a three-step Compose screen for importing a Goodreads CSV export. Step one opens the
 * export page in a browser, step two lets the user pick a CSV document, and step three hands the
 * parsed books to the caller. GoodreadsImportScreen keeps four remembered states: three expansion
 * flags and the parsed list. Each step's toggle and button write these flags. The picker result
 * flows through the content resolver into goodreadsFormatParser, and the stored list unlocks step
 * three. ImportStep draws each collapsible section as a header with a rotating arrow, and shows
 * its subtitle and content only while expanded.
 */
package app.goodreadsimport

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.parsing.goodreadsFormatParser
import app.ui.components.LunaAppBar
import app.ui.components.LunaButton

/**
 * navigateUp goes only to the app bar. onProcessBooksClicked is called only from step three's
 * button, which exists only after a parse has produced a non-empty list.
 */
@Composable
fun GoodreadsImportScreen(
    navigateUp: () -> Unit,
    onProcessBooksClicked: (List<GoodreadsBook>) -> Unit
) {
    // Each "done" flag means the step is expanded. The toggles keep at most one step open, and
    // step one starts open.
    var stepOneDone by remember { mutableStateOf(true) }
    // Step two is opened by step one's button or by tapping its header.
    var stepTwoDone by remember { mutableStateOf(false) }
    // Step three stays collapsed until a file is parsed, because its toggle ignores taps while
    // parsedBooks is null.
    var stepThreeDone by remember { mutableStateOf(false) }
    // Null means no file has been parsed yet. A parse that yields an empty list still makes this
    // non-null, which enables step three but shows no button.
    var parsedBooks by remember { mutableStateOf<List<GoodreadsBook>?>(null) }

    // The context is captured during composition so the click and picker callbacks can call
    // startActivity and contentResolver.
    val context = LocalContext.current
    // The launcher has to be registered here during composition, before step two's button can call
    // launch. A null uri, for example when the picker is cancelled, leaves every state unchanged.
    val launcher = rememberLauncherForActivityResult(
        contract = OpenCsvDocument()
    ) { uri: Uri? ->
        if (uri != null) {
            // If the provider returns no stream, no state changes and the user stays on step two.
            context.contentResolver.openInputStream(uri)?.let { inputStream ->
                parsedBooks = goodreadsFormatParser().parse(inputStream)
                // A successful parse opens step three and collapses the others, even when the list
                // is empty.
                stepThreeDone = true
                stepOneDone = false
                stepTwoDone = false
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LunaAppBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = stringResource(FieldRegistry.goodreadsImportTitle.resourceId),
            navigateUp = navigateUp,
        )

        // The strings are resolved here because ImportStep takes plain strings rather than
        // resource ids.
        val stepOneTitle = stringResource(FieldRegistry.importStepOneTitle.resourceId)
        val stepOneSubtitle = stringResource(FieldRegistry.importStepOneDescription.resourceId)
        // Tapping the header of the open step flips its flag to false and clears the others, so
        // all three steps can end up collapsed.
        ImportStep(
            title = stepOneTitle,
            subtitle = stepOneSubtitle,
            done = stepOneDone,
            onToggle = { stepOneDone = !stepOneDone; stepTwoDone = false; stepThreeDone = false },
        ) {
            // Opens the import page in a browser and moves the user on to step two.
            LunaButton(
                text = stringResource(FieldRegistry.importStepOneButton.resourceId),
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .height(56.dp)
                    .fillMaxWidth(),
                onClick = {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.goodreads.com/review/import")
                    )
                    context.startActivity(intent)

                    stepOneDone = false
                    stepTwoDone = true
                }
            )
        }

        // The dividers separate the steps and sit outside the animated area, so they stay visible
        // when a step collapses.
        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        val stepTwoTitle = stringResource(FieldRegistry.importStepTwoTitle.resourceId)
        val stepTwoSubtitle = stringResource(FieldRegistry.importStepTwoDescription.resourceId)
        // Unlike step three, step two has no guard, so it can be opened before step one's button
        // has been used.
        ImportStep(
            title = stepTwoTitle,
            subtitle = stepTwoSubtitle,
            done = stepTwoDone,
            onToggle = { stepTwoDone = !stepTwoDone; stepOneDone = false; stepThreeDone = false },
        ) {
            // The picker receives three MIME types because providers label CSV files differently.
            // A file matching any one of them is offered.
            LunaButton(
                text = stringResource(FieldRegistry.importStepTwoButton.resourceId),
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .height(56.dp)
                    .fillMaxWidth(),
                onClick = {
                    launcher.launch(arrayOf("text/csv", "text/comma-separated-values", "application/csv"))
                }
            )
        }

        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        val stepThreeTitle = stringResource(FieldRegistry.importStepThreeTitle.resourceId)
        // Shows a count of 0 until a file has been parsed.
        val stepThreeSubtitle = stringResource(FieldRegistry.importStepThreeDescription.resourceId, parsedBooks?.size ?: 0)
        // enabled only dims the header. The null check inside onToggle is what actually blocks
        // expansion before a file is parsed.
        ImportStep(
            title = stepThreeTitle,
            subtitle = stepThreeSubtitle,
            done = stepThreeDone,
            enabled = parsedBooks != null,
            onToggle = { if (parsedBooks != null) { stepThreeDone = !stepThreeDone; stepOneDone = false; stepTwoDone = false } },
        ) {
            // The button is hidden for an empty result, so the callback never receives an empty
            // list.
            if (parsedBooks != null && parsedBooks?.isNotEmpty() == true) {
                // The non-null assertion relies on the isNotEmpty check just above, which ensures
                // parsedBooks is non-null here. The count is formatted into the button label.
                LunaButton(
                    text = stringResource(FieldRegistry.importProcessBooksButton.resourceId, parsedBooks?.size!!),
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .height(56.dp)
                        .fillMaxWidth(),
                    onClick = {
                        parsedBooks?.let { onProcessBooksClicked(it) }
                    }
                )
            }
        }
    }
}

/**
 * done means expanded. It drives both the arrow angle and the visibility of the subtitle and
 * content. enabled changes only alpha, never click handling.
 */
@Composable
private fun ImportStep(
    title: String,
    subtitle: String,
    done: Boolean,
    enabled: Boolean = true,
    onToggle: () -> Unit,
    content: @Composable () -> Unit
) {
    // At 0° the up-arrow shows an expanded step. At -180° it points down for a collapsed step. It
    // turns over 250 ms.
    val arrowAngle  by animateFloatAsState(
        targetValue = if (done) 0f else -180f,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing),
        label = "arrowAngle"
    )

    // The header row and the animated body are stacked, so expanding a step pushes the following
    // divider and steps down.
    Column {
        // The whole header row is clickable whatever the value of enabled. The caller's onToggle
        // must guard disabled steps.
        Row(
            modifier = Modifier
                .clickable { onToggle() }
                .padding(24.dp)
        ) {
            // weight(1f) lets the title fill the remaining width, which keeps the 32dp arrow at
            // the end of the row.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .alpha(if (enabled) 1f else 0.4f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            // The accessibility label names the action a tap would take and includes the step
            // title.
            Icon(
                imageVector = Icons.Default.KeyboardArrowUp,
                contentDescription = stringResource(
                    (if (done) FieldRegistry.collapseStepDescription else FieldRegistry.expandStepDescription).resourceId,
                    title
                ),
                modifier = Modifier
                    .size(32.dp)
                    .rotate(arrowAngle)
                    .alpha(if (enabled) 1f else 0.4f),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // The subtitle and content show only while done is true.
        AnimatedVisibility(visible = done) {
            // The 24dp horizontal padding matches the header's padding, so the subtitle lines up
            // under the title.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
            ) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The caller's content sits inside the animated column, so its button appears and
                // disappears together with the subtitle.
                content()
            }
        }
    }
}
