/*
 * Tests the barcode scanner without a camera. openScanner signs in, grants CAMERA and picks an
 * entry of the add-book sheet. scan finds the BarcodeView in the activity's views and hands its
 * result callback a decode-success message carrying an ISBN. A single scan opens the book's
 * detail, while batch scanning with Purchases.paidEntitlement set adds each scan to the shelf;
 * without the entitlement the paywall shows and no BarcodeView is found.
 */
package com.dradedex.bookbuddy

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.extensions.FieldRegistry
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.revenuecat.purchases.Purchases
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ScanTest : AppTest() {
    private val email = "scan-${UUID.randomUUID()}@mail.example"

    /**
     * Depth-first search of the view tree for the first BarcodeView, returning null when none is
     * attached.
     */
    private fun find(view: View): BarcodeView? = view as? BarcodeView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** The camera decodes this ISBN: BarcodeView's decoder reports it to its result handler. */
    private fun scan(isbn: String) {
        settle()
        var barcodeView: BarcodeView? = null
        // The scanner view may not be attached yet, so the decor view is searched again until the
        // view turns up or ten seconds pass.
        compose.waitUntil(10_000) {
            scenario!!.onActivity { barcodeView = find(it.window.decorView) }
            barcodeView != null
        }
        // resultCallback is a private field, read by reflection. The message sent to it has
        // zxing's decode-succeeded id and a BarcodeResult as its object.
        val field = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }
        val callback = field.get(barcodeView) as Handler.Callback
        // An EAN_13 result with no raw bytes and no result points, wrapped with no source image.
        val result = BarcodeResult(Result(isbn, null, null, BarcodeFormat.EAN_13), null)
        callback.handleMessage(Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded, result))
    }

    /** Signs in and opens the scanner from the add-book sheet's item. */
    private fun openScanner(item: Int) {
        launchSignedOut()
        signIn(email, "correct-horse")
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText(text(FieldRegistry.addBookButtonLabel.resourceId), useUnmergedTree = true).performClick()
        // item is a string resource id, whose text labels the sheet entry to tap.
        node(text(item)).performClick()
    }

    @Test
    fun aScannedIsbnOpensThatBooksDetail() {
        StandIns.signUp(email, "correct-horse")
        openScanner(FieldRegistry.scanBookTitle.resourceId)
        scan("9780441172719")
        await("Dune")
        await("Frank Herbert")
    }

    @Test
    fun batchScanAddsTwoBooksToTheShelf() {
        val (token, _) = StandIns.signUp(email, "correct-horse")
        Purchases.paidEntitlement = "Luna Plus"
        openScanner(FieldRegistry.batchScanTitle.resourceId)
        scan("9780441172719")
        // After the first scan the search title shows; the clock then moves 1100 ms before the
        // second decode is sent.
        await(text(FieldRegistry.searchTitle.resourceId))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        scan("9780141439518")
        await("Pride and Prejudice")
        val shelf = StandIns.supabase("GET", "/rest/v1/user_books?select=title,reading_status", token = token)
        // Both titles appearing in one read of the shelf show that both scans were saved.
        assertTrue(shelf, "Dune" in shelf && "Pride and Prejudice" in shelf)
    }

    @Test
    fun anUnpaidUserMeetsThePaywallAndBatchScanStaysShut() {
        StandIns.signUp(email, "correct-horse")
        openScanner(FieldRegistry.batchScanTitle.resourceId)
        await("Subscribe to Luna Plus")
        node("Subscribe").performClick()
        settle()
        // After the subscribe tap no BarcodeView is in the view tree, so the batch scanner did not
        // open.
        scenario!!.onActivity { assertNull(find(it.window.decorView)) }
    }
}
