// Stand-in for RevenueCat's paywall UI (see README.md): billing can't be had here, so a purchase
// is refused and the user stays unpaid; a restore finds a purchase only when a test has set one
// (Purchases.paidEntitlement).
package com.revenuecat.purchases.ui.revenuecatui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ReceiveCustomerInfoCallbackAdapter
import com.revenuecat.purchases.models.StoreTransaction

interface PaywallListener {
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}

    fun onRestoreCompleted(customerInfo: CustomerInfo) {}
}

class PaywallDialogOptions private constructor(
    val requiredEntitlementIdentifier: String?,
    val dismissRequest: () -> Unit,
    val listener: PaywallListener?,
) {
    class Builder {
        private var entitlement: String? = null
        private var dismissRequest: () -> Unit = {}
        private var listener: PaywallListener? = null

        fun setRequiredEntitlementIdentifier(identifier: String?) = apply { entitlement = identifier }

        fun setDismissRequest(dismissRequest: () -> Unit) = apply { this.dismissRequest = dismissRequest }

        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }

        fun build() = PaywallDialogOptions(entitlement, dismissRequest, listener)
    }
}

@Composable
fun PaywallDialog(paywallDialogOptions: PaywallDialogOptions) {
    var message by remember { mutableStateOf("Subscribe to ${paywallDialogOptions.requiredEntitlementIdentifier ?: "premium"}") }
    // The dialog shows whatever the entitlement and never closes by itself, unlike RevenueCat's,
    // which is skipped when the required entitlement is active.
    AlertDialog(
        onDismissRequest = paywallDialogOptions.dismissRequest,
        title = { Text(paywallDialogOptions.requiredEntitlementIdentifier ?: "Premium") },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = { message = "Purchases are not available on this device" }) { Text("Subscribe") }
        },
        dismissButton = {
            TextButton(onClick = {
                Purchases.sharedInstance.getCustomerInfo(ReceiveCustomerInfoCallbackAdapter { info ->
                    if (info.entitlements[paywallDialogOptions.requiredEntitlementIdentifier ?: ""]?.isActive == true) {
                        // The listener hears only a restore that finds the required entitlement
                        // active; otherwise only the message changes.
                        paywallDialogOptions.listener?.onRestoreCompleted(info)
                    } else {
                        message = "No purchase to restore"
                    }
                })
            }) { Text("Restore") }
        },
    )
}
