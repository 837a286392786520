package app.parsing

import app.goodreadsimport.GoodreadsBook
import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import java.io.InputStream

/** Reads a Goodreads library export (CSV with a header row) into its rows. */
class GoodreadsFormatParser {
    fun parse(input: InputStream): List<GoodreadsBook> = csvReader().readAllWithHeader(input).map { GoodreadsBook(it) }
}

fun goodreadsFormatParser() = GoodreadsFormatParser()
