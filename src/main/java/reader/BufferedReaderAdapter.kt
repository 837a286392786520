/*
 * Forwards each MarkableReader call (mark, reset, read, close) straight to the wrapped
 * BufferedReader.
 */
package reader

import java.io.BufferedReader

class BufferedReaderAdapter(private val reader: BufferedReader) : MarkableReader {
    override fun reset() = reader.reset()
    override fun mark(readAheadLimit: Int) = reader.mark(readAheadLimit)
    override fun read(): Int = reader.read()
    override fun close() = reader.close()
}
