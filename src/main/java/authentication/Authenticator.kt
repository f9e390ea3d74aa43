package authentication

import app.auth4.AuthClient
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import kotlinx.coroutines.flow.Flow

/**
 * The view models' view of the session: the current authentication state and its changes, read
 * from the app's [AuthClient].
 */
class Authenticator(private val authClient: AuthClient) {

    /**
     * Every authentication state the client publishes, from the current one on.
     */
    fun authenticationState(): Flow<AuthenticationState> = authClient.states

    fun observeAuthState(): Flow<AuthenticationState> = authClient.states

    fun loginStates(): Flow<AuthenticationState> = authClient.states

    /**
     * The current state, which carries the customer id and order id of the session.
     */
    fun currentCustomer(): AuthenticationState = authClient.state

    fun isAuthenticated(): Boolean = authClient.isAuthenticated

    /**
     * True while no customer is signed in, whether or not the app holds a session token.
     */
    fun isAnonymous(): Boolean = !authClient.state.isLoggedIn()

    fun isGuest(): Boolean = isAnonymous()
}
