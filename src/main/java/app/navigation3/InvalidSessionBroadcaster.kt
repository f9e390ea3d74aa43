/*
 * Logs the logout reason's class name, then pushes an invalid-session state carrying that reason
 * onto the shared MessageState session stream so its subscribers receive it.
 */
package app.navigation3

import app.navigation5.SessionState
import com.alrato.sdk.services.authenticator.model.LogoutReason
import logging.Logger
import messages.MessageState

class InvalidSessionBroadcaster(
    private val reason: LogoutReason,
    private val logger: Logger
) {

    fun broadcast() {
        val sessionInvalidEvent = SessionState.InvalidSession(reason)
        val reasonName = reason.javaClass.simpleName

        logger.logDebug(
            "EventsHandler",
            message = "Broadcasting invalid session event. Reason:  $reasonName"
        )
        MessageState.sessionState.onNext(sessionInvalidEvent)
    }
}
