package logging

import timber.log.Timber

/** The app's log. */
class Logger {
    fun e(throwable: Throwable) = Timber.e(throwable)

    companion object {
        val instance = Logger()
    }
}
