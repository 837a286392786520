/*
 * Lists the three purchase plans: monthly, annual and lifetime.
 */
package com.dradedex.bookbuddy.model

enum class LunaPlusPriceOption {
    MONTHLY,
    ANNUAL,
    LIFETIME
}
