/*
 * Helpers shared by the Compose UI: a paywall dialog that logs a screen view, spacing and gradient
 * modifiers, enum-to-string-resource lookups, and text formatting for minutes, counts, dates and
 * plurals. The functions are independent and keep no state between calls. Both date helpers
 * convert instants to the device's current default time zone first, so their results follow that
 * setting.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.annotation.PluralsRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.google.firebase.analytics.FirebaseAnalytics
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialog
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Shows the paywall for the required entitlement, forwarding dismissal to onDismiss;
 * LaunchedEffect keyed on Unit runs once while this stays in composition.
 */
@Composable
fun LunaPlusPaywall(onPurchased: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, "luna_plus")
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "luna_plus")
    }
    // Logged once per showing, not on every recomposition.
    LaunchedEffect(Unit) { FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle) }

    PaywallDialog(
        PaywallDialogOptions.Builder()
            .setRequiredEntitlementIdentifier("Luna Plus")
            .setDismissRequest { onDismiss() }
            .setListener(object : PaywallListener {
                // A completed purchase and a completed restore both call onPurchased, so the
                // caller cannot tell them apart.
                override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
                    onPurchased()
                }

                override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                    onPurchased()
                }
            })
            .build()
    )
}

@Composable
fun SpacerDp(dp: Dp) {
    Spacer(Modifier.size(dp))
}

/**
 * Walks the ContextWrapper chain through baseContext recursively until an Activity is found,
 * returning null when the chain ends in a non-wrapper context.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * The exhaustive when means any new ReadingStatus constant will not compile until it gets a branch
 * here.
 */
fun ReadingStatus.statusLabelRes(): Int {
    return when (this) {
        ReadingStatus.NONE -> FieldRegistry.none.resourceId
        ReadingStatus.FINISHED -> FieldRegistry.finished.resourceId
        ReadingStatus.QUIT -> FieldRegistry.quit.resourceId
        ReadingStatus.CURRENTLY_READING -> FieldRegistry.currentlyReading.resourceId
        ReadingStatus.WANT_TO_READ -> FieldRegistry.wantToRead.resourceId
    }
}

fun TrackingFormat.trackingFormatLabelRes(): Int {
    return when (this) {
        TrackingFormat.PERCENT -> FieldRegistry.percent.resourceId
        TrackingFormat.PAGES -> FieldRegistry.pages.resourceId
    }
}

// Draws a linear gradient over the whole bounds, its direction given by an angle in degrees.
fun Modifier.drawGradientBehind(colors: List<Color>, angle: Float): Modifier = this.then(
    Modifier.drawBehind {
        // At angle 0 on a 100×100 box, amplitude is about 70.7, the point lands at (120.7, 50) and
        // clamps to (100, 50), so the gradient runs from (0, 50) to (100, 50), left to right;
        // angle 90 runs bottom to top.
        val angleInRadians: Double = (angle / 180F) * PI
        val startX: Float = cos(angleInRadians).toFloat()
        val startY: Float = sin(angleInRadians).toFloat()
        val amplitude =
            sqrt(size.width.toDouble().pow(2).toFloat() + size.height.toDouble().pow(2).toFloat()) / 2
        val belowCenter = center + Offset(amplitude * startX, amplitude * startY)
        // Clamp into the bounds; y is measured from the bottom edge.
        val gradientEnd = Offset(
            min(belowCenter.x.coerceAtLeast(0F), size.width),
            size.height - min(belowCenter.y.coerceAtLeast(0F), size.height)
        )

        this.drawRect(brush = Brush.linearGradient(colors,
            start = Offset(size.width, size.height) - gradientEnd,
            end = gradientEnd
        ),
            size = size
        )
    }
)

/**
 * Compares calendar dates, not elapsed time: 23:59 and 00:01 the next day give a difference of 1,
 * and the same date gives 0, so both return true.
 */
fun Instant.isAdjacentDay(other: Instant): Boolean {
    val thisEpochDay = this.toLocalDateTime(TimeZone.currentSystemDefault()).date
    val otherEpochDay = other.toLocalDateTime(TimeZone.currentSystemDefault()).date
    return abs(thisEpochDay.daysUntil(otherEpochDay)) <= 1
}

/**
 * Only items currently laid out are checked; an empty list has no visible items and returns false.
 */
fun LazyListState.isLastPageOnPage(): Boolean {
    val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
    return lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1
}

/**
 * 125 gives "2h 5m"; under an hour the hours part is dropped, so 45 gives "45m".
 */
fun formatMinutes(minutes: Int): String {
    val hours = minutes / 60
    val mins = minutes % 60
    return if (hours == 0) {
        "%dm".format(mins)
    } else {
        "%dh %dm".format(hours, mins)
    }
}

/**
 * The quantity only picks the plural form; if the string shows the number, it must also be passed
 * in formatArgs.
 */
@Composable
fun quantityStringResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val context = LocalContext.current
    return context.resources.getQuantityString(id, quantity, *formatArgs)
}

/**
 * 12345 becomes 12.345 and formats as "12.3k"; 9999 stays "9,999". Separators follow the default
 * locale.
 */
fun Int.formatCount() = if (this >= 10000) {
    DecimalFormat("#,###.#").format(this / 1000F) + "k"
} else {
    DecimalFormat("#,###.##").format(this)
}

/**
 * The default pattern gives the full month name, a two-digit day and the year, with month names in
 * the default locale.
 */
fun Instant.formatDate(pattern: String = "MMMM dd, yyyy"): String {
    val javaFormatter = DateTimeFormatter.ofPattern(pattern)
    return javaFormatter.format(
        this.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
    )
}
