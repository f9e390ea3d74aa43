/*
 * Turns authentication inputs (stored tokens, new token sets, sessions, debug expiry requests and
 * FentaRen changes) into AuthenticationEvent objects and runs each through the current
 * AuthenticationState. Every event goes through dispatchEvent, which asks the current state for a
 * next state and publishes the state and then the event on the shared AuthenticationSignals
 * streams. The current state is read back from those same streams, so each dispatch sees the state
 * left by the one before it. Session changes also push the customer id onto the customerIds
 * stream, skipping repeats.
 */
package app.authentication.events

import app.auth3.AuthRepository
import app.auth4.AuthenticationSignals
import app.auth4.value as firstValue
import auth.OAuthTokens
import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent.CloseSession
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent.NewAuthTokens
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent.NewSession
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent.RefreshSession
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.AuthenticationState.LoggedOut
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.LogoutReason.DebugCommand
import com.alrato.sdk.services.authenticator.model.RetailSession
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.orders.model.CustomerOrderState
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger

class AuthenticationEventsDelegate(
    private val oAuthRepository: AuthRepository,
    private val authenticationStreams: AuthenticationSignals,
    private val logger: Logger
) {
    /**
     * These three flows are taken directly from AuthenticationSignals, so collectors see emissions
     * made by any holder of those signals, not only by this delegate.
     */
    val events: SharedFlow<AuthenticationEvent> = authenticationStreams.events
    val states: SharedFlow<AuthenticationState> = authenticationStreams.states
    val customerIds: SharedFlow<Int> = authenticationStreams.expiryCodes

    /**
     * Reads the latest value on states and falls back to a fresh LoggedOut() when none is
     * available, so callers never get null.
     */
    val currentState: AuthenticationState
        get() = states.firstValue() ?: LoggedOut()

    private fun clearExpiredAccessToken() {
        // Overwrites the stored access token with a fixed marker string rather than removing it,
        // so a later hasAccessToken() check still depends on what the repository does with that
        // value.
        oAuthRepository.setAccessToken("EXPIRED_ACCESS_TOKEN")
    }

    private fun clearExpiredRefreshToken() {
        oAuthRepository.setRefreshToken("EXPIRED_REFRESH_TOKEN")
    }

    private val isLoggedOut: Boolean get() = currentState.isLoggedOut()

    /**
     * Emits only when the id differs from the latest value on customerIds. For example, if 42 is
     * current, logging in again as 42 emits nothing, while closing the session emits -1.
     */
    private fun syncCustomerId(customerId: Int) {
        if (customerIds.firstValue() != customerId) {
            authenticationStreams.emitExpiryCode(customerId)
        }
    }

    private fun restoreSession() {
        val session = oAuthRepository.getSession()
        // LoggedOut() is passed as the previous state because a restore starts from the stored
        // session and not from a live transition.
        loginWithSession(session, LoggedOut())
    }

    private fun RetailSession.toNewSessionEvent(manualLogin: Boolean, previousState: AuthenticationState): NewSession =
        NewSession(
            accessToken = accessToken,
            refreshToken = refreshToken,
            customerId = customerId,
            idToken = idToken,
            manualLogin = manualLogin,
            customerOrderId = customerOrderId,
            customerOrderState = customerOrderState,
            defaultBranchId = defaultBranchId,
            previousState = previousState
        )

    private fun RetailSession.toRefreshSessionEvent(previousState: AuthenticationState? = null): RefreshSession =
        RefreshSession(
            accessToken = accessToken,
            refreshToken = refreshToken,
            customerId = customerId,
            idToken = idToken,
            customerOrderId = customerOrderId,
            customerOrderState = customerOrderState,
            defaultBranchId = defaultBranchId,
            previousState = previousState,
        )

    private fun dispatchEvent(event: AuthenticationEvent) {
        logger.logDebug(
            TAG,
            message = "Processing auth event: ${event::class.java.simpleName} | Current State: ${currentState::class.java.simpleName}"
        )

        // When the current state's onEvent returns null, nothing is emitted at all. Otherwise the
        // state goes out before the event, so an event collector that reads currentState already
        // sees the new state.
        val nextState = currentState.onEvent(event) ?: return
        authenticationStreams.emitState(nextState)
        authenticationStreams.emitEvent(event)
    }

    private fun onSessionExpired() {
        closeSession(LogoutReason.ExpiredSession)
    }

    /**
     * A stored access token leads to a restore from the saved session, and its absence closes the
     * session with ExpiredSession, which also resets the customer id to -1.
     */
    fun checkSession() {
        if (oAuthRepository.hasAccessToken()) {
            restoreSession()
        } else {
            onSessionExpired()
        }
    }

    fun onNewAuthTokens(authTokens: OAuthTokens) {
        dispatchEvent(
            NewAuthTokens(
                accessToken = authTokens.accessToken,
                refreshToken = authTokens.refreshToken,
                idToken = authTokens.idToken
            )
        )
    }

    /**
     * The tokens are overwritten first, then the branch depends on the state held before this
     * call, because overwriting tokens does not change the state. A logged-out state gets
     * CloseSession(DebugCommand). Otherwise the stored session is redispatched as a refresh with
     * no previous state.
     */
    fun debugExpireTokens(expireAccessToken: Boolean, expireRefreshToken: Boolean) {
        expireTokens(expireAccessToken, expireRefreshToken)
        if (isLoggedOut) {
            dispatchEvent(CloseSession(DebugCommand))
        } else {
            val session = oAuthRepository.getSession()
            dispatchEvent(session.toRefreshSessionEvent())
        }
    }

    fun expireTokens(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean
    ) {
        if (expireAccessToken) clearExpiredAccessToken()
        if (expireRefreshToken) clearExpiredRefreshToken()
    }

    /**
     * The customer id is synced only after dispatch, so it is pushed even when the current state
     * ignores the login event.
     */
    fun loginWithSession(retailSession: RetailSession, previousState: AuthenticationState, manualLogin: Boolean = false) {
        val loginEvent = retailSession.toNewSessionEvent(manualLogin, previousState)
        dispatchEvent(loginEvent)
        syncCustomerId(retailSession.customerId)
    }

    fun closeSession(reason: LogoutReason) {
        dispatchEvent(CloseSession(reason))
        // -1 marks that no customer is signed in on the customerIds stream.
        syncCustomerId(-1)
    }

    fun refreshSession(retailSession: RetailSession, previousState: AuthenticationState) {
        dispatchEvent(retailSession.toRefreshSessionEvent(previousState))
        syncCustomerId(retailSession.customerId)
    }

    fun onFentaRenChanged(fentaRen: FentaRen) {
        dispatchEvent(AuthenticationEvent.NewFentaRen(fentaRen))
        // A null customerId on the FentaRen leaves the customer id stream unchanged.
        fentaRen.customerId?.toInt()?.let { customerId -> syncCustomerId(customerId) }
    }

    companion object {
        private const val TAG = "AuthenticationEventsDelegate"
    }
}
