/*
 * Forwards to Timber: e and error both log a throwable at error level, log writes a debug message,
 * and instance is a shared default.
 */
package logging

import timber.log.Timber

/** The app's log. */
class Logger {
    fun e(throwable: Throwable) = Timber.e(throwable)

    fun log(message: String) = Timber.d(message)

    fun error(error: Throwable) = Timber.e(error)

    companion object {
        val instance = Logger()
    }
}
