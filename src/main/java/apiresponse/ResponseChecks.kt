package apiresponse

import com.alrato.sdk.shared.exceptions.InvalidResponseException

/**
 * Rejects a response part that came back empty, as await and toHttpException do for a successful
 * call without a body: the caller gets an InvalidResponseException instead of a null.
 */
fun Any?.checkResponse() {
    if (this == null) throw InvalidResponseException("Call was successful, but response body is null")
}
