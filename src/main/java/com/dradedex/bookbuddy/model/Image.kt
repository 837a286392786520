/*
 * Bitmap extensions: one decodes a byte array into a bitmap, the other encodes the receiver as
 * JPEG bytes.
 */
package com.dradedex.bookbuddy.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

/**
 * The receiver is not read; only the bytes decide the result.
 */
fun Bitmap.convertFromBytes(bytes: ByteArray): Bitmap {
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * Quality runs from 0 to 100, so the default of 20 favours small output over detail.
 */
fun Bitmap.getCompressedBytes(quality: Int = 20): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, quality, stream)
    return stream.toByteArray()
}
