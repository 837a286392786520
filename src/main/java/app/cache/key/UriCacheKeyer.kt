package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import app.request.ContextHolder
import app.util.configurationKey

class UriCacheKeyer : CacheKeyer{
    override fun buildKey(data: Any, contextHolder: ContextHolder): String {
        // Throws ClassCastException when data is not a Uri, so this keyer must only be registered
        // for Uri data.
        return buildUriKey(data as Uri, contextHolder)
    }
    /**
     * Returns a key based on the uri and, for resource uris, the current configuration.
     */
    fun buildUriKey(data: Uri, contextHolder: ContextHolder): String {
        // Android resources can resolve to different files per configuration, such as density or
        // locale, so one uri must not share one entry across configurations.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource uris also get a key for the current configuration.
            val configurationKey = configurationKey(contextHolder.context().resources.configuration)
            data.toString() + "-" + configurationKey
        } else {
            data.toString()
        }
    }
}
