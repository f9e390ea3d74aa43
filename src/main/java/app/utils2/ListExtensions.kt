/*
 * Turns an empty list into null so that callers can use safe calls or elvis on it.
 */
package app.utils2

fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }
