/*
 * Exposes the auth client's current authentication state and a shared flow of its changes, and
 * each getter reads the client again on every access.
 */
package app.account4

import app.auth4.AuthClient
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import kotlinx.coroutines.flow.SharedFlow

class AuthStateProvider(private val authenticator: AuthClient) {

    val authenticationState: AuthenticationState
        get() = authenticator.state

    val observeAuthenticationState: SharedFlow<AuthenticationState>
        get() = authenticator.states
}
