/*
 * Turns an InputStream into a MarkableReader by decoding it with the given charset and buffering
 * it.
 */
package reader

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

fun InputStream.toBufferedReader(charset: Charset): MarkableReader = BufferedReaderAdapter(reader = run {
    val reader: Reader = InputStreamReader(this, charset)
    if (reader is BufferedReader) {
        reader
    } else {
        // Buffering adds the mark and reset support that InputStreamReader lacks.
        BufferedReader(reader, DEFAULT_BUFFER_SIZE)
    }
})
