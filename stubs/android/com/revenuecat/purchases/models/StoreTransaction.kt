// Stand-in for RevenueCat's store transaction (see stubs/README).
package com.revenuecat.purchases.models

class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
