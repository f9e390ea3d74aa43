/*
 * Provides one shared Throwable object, created with no message or cause.
 */
package app.error2

object SilentFailure : Throwable()
