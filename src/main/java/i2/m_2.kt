/*
 * Holds an opened source together with its optional MIME type and data origin. Equality and
 * hashing use all three fields, and a null MIME type hashes as 0.
 */
package i2

class m_2(
    val source: f2.n_2,
    val mimeType: String?,
    val dataSource: f2.d_2
) : h_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is m_2) return false
        return source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
