package app.navigation3

import messages.MessageState
import app.navigation5.SessionState

/** Emits [SessionState.ValidSession] on the shared session subject. */
class SessionResetNavigator() {
    /**
     * Every subscriber to the shared subject receives this, not only the caller.
     */
    fun navigate() {
        MessageState.sessionState.onNext(SessionState.ValidSession)
    }
}
