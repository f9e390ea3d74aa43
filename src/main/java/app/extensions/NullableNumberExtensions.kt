/*
 * Replaces a null Float or Int with zero of the same type.
 */
package app.extensions

fun Float?.floatOrZero() = this ?: 0f

fun Int?.intOrZero() = this ?: 0
