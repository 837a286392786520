package ui.scanbook.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.bookdetail.ReadingStatusDropdownField
import com.dradedex.bookbuddy.model.ReadingStatus
import com.journeyapps.barcodescanner.BarcodeView

/** The camera's barcode view, shown in the layout. */
@Composable
fun BarcodeCameraPreview(view: BarcodeView, modifier: Modifier = Modifier) {
    AndroidView(factory = { view }, modifier = modifier)
}

/** The shelf that scanned books go to. */
@Composable
fun ReadingStatusSelector(readingStatus: ReadingStatus, onReadingStatusChanged: (ReadingStatus) -> Unit, modifier: Modifier = Modifier) {
    ReadingStatusDropdownField(readingStatus, onReadingStatusChanged, modifier)
}
