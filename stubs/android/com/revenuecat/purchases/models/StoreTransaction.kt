// Stand-in for RevenueCat's store transaction (see README.md).
package com.revenuecat.purchases.models

class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
