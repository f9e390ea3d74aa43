/*
 * Unwraps an Optional into a nullable value, null when absent.
 */
package app.extensions2

import app.utils.Optional

fun <T> Optional<T>.getOrNull(): T? {
    return if (isPresent) get() else null
}
