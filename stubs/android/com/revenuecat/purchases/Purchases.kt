// Stand-in for RevenueCat Purchases (see README.md): billing can't be had here. It answers unpaid:
// no entitlement is active and nothing was purchased, unless a test's own call sets it paid.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesError(val message: String)

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(
    val originalAppUserId: String,
    val entitlements: EntitlementInfos,
    val allPurchasedProductIds: Set<String>,
) {
    override fun toString() = "CustomerInfo(originalAppUserId=$originalAppUserId, products=$allPurchasedProductIds)"
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }

        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

/** Lets the paywall stand-in read customer info with a lambda. */
internal class ReceiveCustomerInfoCallbackAdapter(private val onInfo: (CustomerInfo) -> Unit) : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) = onInfo(customerInfo)

    override fun onError(error: PurchasesError) {}
}

class Purchases private constructor(private var appUserID: String) {
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    private fun customerInfo(): CustomerInfo {
        val paid = paidEntitlement
        return CustomerInfo(
            appUserID,
            EntitlementInfos(if (paid == null) emptyMap() else mapOf(paid to EntitlementInfo(paid, true))),
            if (paid == null) emptySet() else setOf("$paid.monthly"),
        )
    }

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
        updatedCustomerInfoListener?.onReceived(customerInfo())
    }

    /**
     * Both answer at once on the caller's thread from paidEntitlement, and onError is never
     * called; RevenueCat fetches the data and calls back later.
     */
    fun syncPurchases(callback: SyncPurchasesCallback) = callback.onSuccess(customerInfo())

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) = callback.onReceived(customerInfo())

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        /** Only a test sets this: the entitlement that then counts as bought. */
        @JvmStatic
        var paidEntitlement: String? = null
            set(value) {
                field = value
                instance?.let { it.updatedCustomerInfoListener?.onReceived(it.customerInfo()) }
            }

        @JvmStatic
        val sharedInstance: Purchases
            get() = checkNotNull(instance) { "Purchases is not configured" }

        // Without an app user id, the user here is the fixed anonymous, where RevenueCat makes a
        // random anonymous id; each call replaces the shared instance.
        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.appUserID ?: "anonymous").also { instance = it }
    }
}
