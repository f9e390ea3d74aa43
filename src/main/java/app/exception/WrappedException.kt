package app.exception

/**
 * Wraps [throwable] as the cause of a new throwable.
 */
class WrappedException(throwable: Throwable) : Throwable(throwable)
