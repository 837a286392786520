package logging

import timber.log.Timber

/** The app's log, over Timber. */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun error(throwable: Throwable) = Timber.e(throwable)
}
