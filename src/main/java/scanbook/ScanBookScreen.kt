/*
 * Scans barcodes with the device camera and, depending on a mode flag, either hands each decoded
 * code to an add callback or to a navigation callback. The public entry composable checks camera
 * permission and shows either the scanner or a prompt to grant it. The scanner keeps one
 * BarcodeView across recompositions, throttles decodes with a saved flag and a one-second timer,
 * and pauses the camera when it leaves composition. In add mode a list beneath the preview shows
 * the reading-status picker, a logo and one confirmation card per entry of the state's added-books
 * map.
 */
package scanbook

import addbook.ScanBookState
import android.Manifest
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import com.dradedex.bookbuddy.model.ReadingStatus
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.UiState
import androidx.compose.runtime.DisposableEffect
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.UserBookWithStats
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraSettings
import ui.scanbook.components.BarcodeCameraPreview
import ui.scanbook.components.ReadingStatusSelector
import ui.scanbook.components.ScannedBookConfirmationCard
import app.ui.components.LunaButton

/**
 * Chooses between the scanner and the permission prompt; every callback passes straight through to
 * the scanner content, and the prompt needs only the permission state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanBookScreen(
    state: ScanBookState,
    isAddMode: Boolean,
    readingStatusChanged: (ReadingStatus) -> Unit,
    findAndAddBook: (String) -> Unit,
    onDelete: (UserBookWithStats) -> Unit,
    navigateToBookDetail: (googleBookId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Observable permission state; when the user grants access its status changes and this
    // composable recomposes into the scanner branch with no further work here.
    val cameraPermissionState = rememberPermissionState(permission = Manifest.permission.CAMERA)

    Surface(
        modifier = modifier
            .fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        if (cameraPermissionState.status.isGranted) {
            ScreenContent(
                state = state,
                isAddMode = isAddMode,
                readingStatusChanged = readingStatusChanged,
                findAndAddBook = findAndAddBook,
                onDelete = onDelete,
                navigateToBookDetail = navigateToBookDetail
            )
        } else {
            PermissionRequiredContent(cameraPermissionState)
        }
    }
}

/**
 * Hosts the camera preview and, in add mode, the list of scan results; each accepted decode goes
 * to findAndAddBook or navigateToBookDetail according to isAddMode.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScreenContent(
    state: ScanBookState,
    isAddMode: Boolean,
    readingStatusChanged: (ReadingStatus) -> Unit,
    findAndAddBook: (googleBookId: String) -> Unit,
    onDelete: (UserBookWithStats) -> Unit,
    navigateToBookDetail: (googleBookId: String) -> Unit,
) {
    val context = LocalContext.current
    // Gate shared by the decode callback and the delayed reset below; rememberSaveable keeps its
    // value when saved state is restored.
    var allowScan: Boolean by rememberSaveable { mutableStateOf(true) }

    // getSystemService can return null here, hence the safe call when vibrating.
    val vibrator = context.getSystemService(Vibrator::class.java)

    // Built once and kept by remember, so recompositions reuse the same camera view; it is resumed
    // at creation and paused only by the dispose effect below.
    val view = remember {
        BarcodeView(context).apply {
            cameraSettings.focusMode = CameraSettings.FocusMode.CONTINUOUS
            resume()
            decodeContinuous { result ->

                // Ignore results until the cooldown after the previous scan has passed
                if (allowScan) {
                    // Cleared before any work so that frames decoded during the next second are
                    // dropped; a code held in view is acted on once, then again only after the
                    // timer reopens the gate.
                    allowScan = false

                    // A result without text triggers neither vibration nor a callback, yet it
                    // still starts the cooldown.
                    result.text?.let { barcode ->
                        vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        if (isAddMode) findAndAddBook(barcode) else navigateToBookDetail(barcode)
                    }

                    // Posted on the view's own handler; 1000 ms after an accepted result the gate
                    // opens again.
                    postDelayed({ allowScan = true }, 1000)
                }
            }
        }
    }
    // The camera runs only while the screen shows.
    DisposableEffect(view) { onDispose { view.pause() } }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start, modifier = Modifier
    ) {
        // The preview shares the column by weight; outside add mode it is the column's only child.
        BarcodeCameraPreview(
            view, modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
                .padding(16.dp)
        )
        // Only add mode shows the status picker and the scanned cards; in the other mode a scan
        // just navigates.
        if (isAddMode) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    ReadingStatusSelector(
                        readingStatus = state.selectedStatus,
                        onReadingStatusChanged = readingStatusChanged,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }
                item {
                    LunaTrackLogo()
                }
                // One card per scanned ISBN. Keying by the ISBN lets animateItemPlacement follow
                // each card when the list changes.
                items(state.addedBooks.entries.toList(), key = { it.key }) {
                    // The whole book value goes back to onDelete; removing it from addedBooks is
                    // left to the caller, after which the remaining cards move to their new
                    // positions.
                    ScannedBookConfirmationCard(
                        book = it.value,
                        onDelete = onDelete,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .animateItemPlacement())
                }
            }
        }
    }
}

/**
 * Shown while camera permission is not granted: a centred message and a button that asks the
 * system for access.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun PermissionRequiredContent(cameraPermissionState: PermissionState) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(24.dp)
        ) {
            Text(
                text = stringResource(id = R.string.permission_required),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Opens the system permission dialog; the outcome comes back through
            // cameraPermissionState, not through this click handler.
            LunaButton(
                onClick = { cameraPermissionState.launchPermissionRequest() },
                modifier = Modifier
                    .height(56.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.request_permission)
            )
        }
    }
}
