/*
 * A two-value enum that TrackingFormatSerializer maps to and from strings.
 */
package com.dradedex.bookbuddy.model

enum class TrackingFormat {
    PAGES, PERCENT
}
