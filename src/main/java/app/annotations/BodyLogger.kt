package app.annotations

import app.logging2.Logger

/**
 * Logs, at debug level, what a backend call returned: the decoded body (or list of bodies) of a REST
 * call, or the data of a GraphQL response. Each function logs its argument's text as it is.
 */
object BodyLogger {
    private const val TAG = "BodyLogger"

    fun <T> logBody(body: T) {
        Logger.debug(TAG, "Body: $body")
    }

    fun <T> logBodies(bodies: T) {
        Logger.debug(TAG, "Bodies: $bodies")
    }

    fun <T> logResponse(response: T) {
        Logger.debug(TAG, "Response: $response")
    }
}
