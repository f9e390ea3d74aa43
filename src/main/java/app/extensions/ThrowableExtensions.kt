/*
 * Checks ClientException status codes; any other throwable yields false.
 */
package app.extensions

import com.alrato.sdk.shared.exceptions.ClientException

fun Throwable.isNotFound() = (this as? ClientException)?.statusCode == 404

fun Throwable.isConflict() = (this as? ClientException)?.statusCode == 409
