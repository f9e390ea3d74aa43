/*
 * Session status: either valid, or invalid with the logout reason attached.
 */
package app.navigation5

import com.alrato.sdk.services.authenticator.model.LogoutReason

sealed class SessionState {
    object ValidSession : SessionState()

    data class InvalidSession(
        val reason: LogoutReason
    ) : SessionState()
}
