package app.extensions

import ab.j_2
import ab.r_2
import ab.s_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialog
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import i0.g_2
import j0.f0_2
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import v.Q_2
import w.y_2
import w9.m_2

@Composable
fun LunaPlusPaywall(onPurchased: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, "luna_plus")
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "luna_plus")
    }
    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

    PaywallDialog(
        PaywallDialogOptions.Builder()
            .setRequiredEntitlementIdentifier("Luna Plus")
            .setDismissRequest { onDismiss() }
            .setListener(object : PaywallListener {
                override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
                    onPurchased()
                }

                // Restoring an earlier purchase unlocks the same as buying.
                override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                    onPurchased()
                }
            })
            .build()
    )
}

@Composable
fun SpacerDp(dp: Float) {
    Q_2.a(androidx.compose.foundation.layout.t_2.p(androidx.compose.ui.e_2.Companion, dp))
}

/**
 * Walks the wrapper chain down; null when no Activity sits beneath.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun ReadingStatus.statusLabelRes(): Int {
    // Exhaustive when: a new status value must get a label here or this stops compiling.
    return when (this) {
        ReadingStatus.NONE -> FieldRegistry.none().resId()
        ReadingStatus.FINISHED -> FieldRegistry.finished().resId()
        ReadingStatus.QUIT -> FieldRegistry.quit().resId()
        ReadingStatus.CURRENTLY_READING -> FieldRegistry.currentlyReading().resId()
        ReadingStatus.WANT_TO_READ -> FieldRegistry.wantToRead().resId()
    }
}

fun TrackingFormat.trackingFormatLabelRes(): Int {
    return when (this) {
        TrackingFormat.PERCENT -> FieldRegistry.percent().resId()
        TrackingFormat.PAGES -> FieldRegistry.pages().resId()
    }
}

// Draws a linear gradient over the whole bounds, its direction given by an angle in degrees.
fun androidx.compose.ui.e_2.drawGradientBehind(colors: List<Color>, angle: Float): androidx.compose.ui.e_2 = this.d(
    androidx.compose.ui.draw.b_2.b(androidx.compose.ui.e_2.Companion) {
        // Degrees to radians; 90 gives PI/2, so the direction vector is (0, 1).
        val angleInRadians: Double = (angle / 180F) * PI
        val startX: Float = cos(angleInRadians).toFloat()
        val startY: Float = sin(angleInRadians).toFloat()
        val amplitude =
            sqrt(i0.l_2.i(this.b()).toDouble().pow(2).toFloat() + i0.l_2.g(this.b()).toDouble().pow(2).toFloat()) / 2
        val belowCenter = i0.f_2.t(this.e1(), g_2.a(amplitude * startX, amplitude * startY))
        // Clamp into the bounds; y is measured from the bottom edge.
        val gradientEnd = g_2.a(
            min(m_2.c(i0.f_2.o(belowCenter), 0F), i0.l_2.i(this.b())),
            i0.l_2.g(this.b()) - min(m_2.c(i0.f_2.p(belowCenter), 0F), i0.l_2.g(this.b()))
        )

        // Start is end mirrored through the center (size minus end), so the gradient spans the box
        // symmetrically.
        this.V(brush = f0_2.a_2.b(colors,
            start = i0.f_2.s(g_2.a(i0.l_2.i(this.b()), i0.l_2.g(this.b())), gradientEnd),
            end = gradientEnd
        ),
            size = this.b()
        )
    }
)

fun j_2.isAdjacentDay(other: j_2): Boolean {
    val thisEpochDay = s_2.c(this, r_2.Companion.a()).g()
    val otherEpochDay = s_2.c(other, r_2.Companion.a()).g()
    // The same day also counts, since a difference of zero passes.
    return abs(ab.l_2.a(thisEpochDay, otherEpochDay)) <= 1
}

fun y_2.isLastPageOnPage(): Boolean {
    val lastItem = w().j().lastOrNull()
    // False for an empty list; true only when the last visible item is the final item.
    return lastItem != null && lastItem.index == w().e() - 1
}

/**
 * 125 gives "2h 5m", 45 gives "45m".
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

@Composable
fun quantityStringResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val context = LocalContext.current
    return context.resources.getQuantityString(id, quantity, *formatArgs)
}

/**
 * 12345 gives "12.3k"; below 10000 the count keeps grouping, as "9,999".
 */
fun formatCount(count: Int) = if (count >= 10000) {
    DecimalFormat("#,###.#").format(count / 1000F) + "k"
} else {
    DecimalFormat("#,###.##").format(count)
}

fun j_2.formatDate(pattern: String = "MMMM dd, yyyy"): String {
    // ofPattern throws IllegalArgumentException for an invalid pattern.
    val javaFormatter = DateTimeFormatter.ofPattern(pattern)
    return javaFormatter.format(
        ab.b_2.b(s_2.c(this, r_2.Companion.a()))
    )
}
