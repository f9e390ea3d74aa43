package errors

import com.alrato.sdk.shared.exceptions.ClientException

/**
 * Checks if a [ClientException] represents a "maximum reached" conflict error.
 *
 * Returns true when the API returns HTTP 409 with a message containing "maximum".
 */
fun isMaximumReachedError(e: ClientException): Boolean {
    return e.hasMaximumMessageConflict()
}

private fun ClientException.hasMaximumMessageConflict(): Boolean {
    // Case-sensitive match, so "Maximum" fails. A null body or message gives false.
    return statusCode == 409 &&
        errorBody?.message?.contains("maximum") == true
}
