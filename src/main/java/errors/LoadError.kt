/*
 * Either NoConnectionError, a single object, or GenericError with an optional retry.
 */
package errors

/** Why a screen's data could not be loaded. */
sealed class LoadError

object NoConnectionError : LoadError()

class GenericError(val retry: Function0<Any?>? = null) : LoadError()
