/*
 * Bare Throwable with no message or cause, visible only inside this module.
 */
package network.auth.errors

internal class AuthenticationException : Throwable()
