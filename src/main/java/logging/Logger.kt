/*
 * Sends messages to Timber: log at debug level, error and loge at error level, with an optional
 * throwable.
 */
package logging

import timber.log.Timber

/** The app's log, over Timber. */
object Logger {
    fun log(message: Any?) = Timber.d(message.toString())

    fun log(message: String, throwable: Throwable?) = Timber.d(throwable, message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun loge(msg: String, throwable: Throwable?) = Timber.e(throwable, msg)
}
