package app.account4

import app.auth4.AuthClient
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import kotlinx.coroutines.flow.SharedFlow as E_2

/**
 * Thin wrapper whose getters ask the client again on every read; nothing is cached here.
 */
class AuthStateProvider(private val authenticator: AuthClient) {

    val authenticationState: AuthenticationState
        get() = authenticator.state

    val observeAuthenticationState: E_2<AuthenticationState>
        get() = authenticator.states
}
