package network.auth

import authentication.GraphAuthenticator
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.RetailSession
import com.alrato.sdk.services.core.client.interceptors.exceptions.RefreshSessionException
import okhttp3.Response
import state.BodyReader

/**
 * Refreshes the [GraphAuthenticator] session from a raw OkHttp response body,
 * and logs the session out with a specific reason on failure.
 */
internal class SessionRefresher {

    private fun logout(
            authenticator: GraphAuthenticator,
            reason: LogoutReason
    ) {
        authenticator.logoutWithReason(reason)
    }

    private fun refreshSession(
            authenticator: GraphAuthenticator,
            session: BodyReader
    ): RetailSession? = authenticator.newSessionFromResponse(session)

    /**
     * Parses [response] into a new [RetailSession] and hands it to [authenticator].
     * Logs out of the session with a [LogoutReason.NewSessionFailed] reason if the
     * response was not successful.
     *
     * Returns `true` when a new session was obtained, `false` otherwise.
     */
    fun tryRefresh(authenticator: GraphAuthenticator, response: Response): Boolean {
        // A successful response returns true only when the authenticator yields a non-null
        // session. A null session returns false with no logout.
        return if (response.isSuccessful) {
            refreshSession(authenticator, BodyReader.Loaded(response)) != null
        } else {
            // The body of an unsuccessful response is never parsed. The session is logged out
            // before false is returned.
            logout(authenticator, LogoutReason.NewSessionFailed)
            false
        }
    }

    /**
     * Throw-based sibling of [tryRefresh]. Throws [RefreshSessionException]
     * when [response] is unsuccessful, otherwise returns whether a session
     * was obtained.
     */
    fun refreshOrThrow(authenticator: GraphAuthenticator, response: Response): Boolean {
        // Unlike tryRefresh, this throws without logging out, and the authenticator is not touched
        // on this path.
        if (!response.isSuccessful) {
            throw RefreshSessionException()
        }
        return refreshSession(authenticator, BodyReader.Failed(response)) != null
    }
}
