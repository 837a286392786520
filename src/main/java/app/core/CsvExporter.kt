/*
 * Parses the given CSV text into rows and writes those rows to fileName.csv in the public
 * Downloads directory.
 */
package app.core

import android.os.Environment
import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import com.github.doyaaaaaken.kotlincsv.dsl.csvWriter

fun exportCsv(data: String, fileName: String) {
    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    val rows = csvReader().readAll(data)

    csvWriter().open("$directory/$fileName.csv") {
        writeRows(rows)
    }
}
