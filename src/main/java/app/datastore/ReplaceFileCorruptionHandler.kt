package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ReplaceFileCorruptionHandler<T>(private val produceNewData: (CorruptionException) -> T) :
    CorruptionHandler<T> {

    /**
     * Returns produceNewData's result as the replacement data; anything it throws propagates to
     * the caller.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
