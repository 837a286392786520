package app.core

import android.os.Environment

fun exportCsv(data: String, fileName: String) {
    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    val rows = K2.a_2.b().d(data)

    // ".csv" is appended here, so fileName should not carry an extension.
    J2.e_2.d(K2.b_2.b(), "$directory/$fileName.csv") {
        a(rows)
    }
}
