package authentication

import app.auth4.AuthenticationSignals
import app.auth4.value as firstValue
import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger
import app.auth2.RetailSessionApi

/**
 * Turns session changes into [AuthenticationEvent]s, runs each event through the current
 * [AuthenticationState] and publishes the resulting state and the event.
 */
class AuthenticationEventsDelegate(
    private val repository: RetailSessionApi,
    private val authenticationStreams: AuthenticationSignals,
    private val logger: Logger
) {

    private val eventStream: SharedFlow<AuthenticationEvent> = authenticationStreams.events

    private val stateStream: SharedFlow<AuthenticationState> = authenticationStreams.states
    /**
     * Customer ids travel on the expiry code channel, and syncCustomerId writes back to that same
     * channel.
     */
    private val customerIdStream: SharedFlow<Int> = authenticationStreams.expiryCodes

    fun getEventStream(): SharedFlow<AuthenticationEvent> = eventStream

    fun getStateStream(): SharedFlow<AuthenticationState> = stateStream

    fun getCurrentState(): AuthenticationState {
        // Falls back to LoggedOut while the state stream has no value yet.
        return stateStream.firstValue() ?: AuthenticationState.LoggedOut()
    }

    fun getCustomerIdStream(): SharedFlow<Int> = customerIdStream

    /**
     * Restores the stored session:
     * - A valid session with an access token logs in with the stored session
     * - A valid session without an access token logs in with an empty session
     * - An invalid session logs out as expired
     */
    fun restoreSession() {
        when {
            // The access token check must come first, because the next branch also matches every
            // valid session.
            repository.isSessionValid() && repository.hasAccessToken() -> {
                loginWithStoredSession()
            }

            repository.isSessionValid() -> {
                loginWithEmptySession()
            }

            else -> {
                logoutExpiredSession()
            }
        }
    }

    private fun loginWithStoredSession() {
        // previousState is always a fresh LoggedOut here, not the current state.
        login(repository.getSession()!!, AuthenticationState.LoggedOut())
    }

    private fun loginWithEmptySession() {
        login(BasicAuthRetailSession.empty(), AuthenticationState.LoggedOut())
    }

    private fun processEvent(event: AuthenticationEvent) {
        logger.logDebug(
            "AuthenticationEventsDelegate",
            message = "Processing auth event: ${event::class.java.simpleName} | Current State: ${getCurrentState()::class.java.simpleName}"
        )
        // A null result from onEvent drops the event: neither the state nor the event is emitted.
        // Otherwise the state goes out before the event.
        val newState = getCurrentState().onEvent(event) ?: return

        authenticationStreams.emitState(newState)

        authenticationStreams.emitEvent(event)
    }

    /**
     * Whether the current state is logged out
     */
    private fun isLoggedOut(): Boolean = getCurrentState().isLoggedOut()

    /**
     * Closes the session for [reason] and resets the customer id to -1
     */
    fun logout(reason: LogoutReason) {
        val event = AuthenticationEvent.CloseSession(reason)
        processEvent(event)
        // syncCustomerId skips duplicates, so repeated logouts emit -1 only once.
        syncCustomerId(-1)
    }

    /**
     * Starts a new session from [retailSession] and syncs its customer id
     */
    fun login(
        retailSession: BasicAuthRetailSession,
        previousState: AuthenticationState,
        manualLogin: Boolean = false
    ) {
        processEvent(
            createNewSessionEvent(retailSession, manualLogin, previousState)
        )
        // This runs even when processEvent dropped the event, so the customer id can change while
        // the state stays the same.
        syncCustomerId(retailSession.customerId)
    }

    /**
     * Logs out because the stored session is no longer valid
     */
    private fun logoutExpiredSession() {
        logout(LogoutReason.ExpiredSession)
    }

    /**
     * Refreshes the session from [retailSession] and syncs its customer id
     */
    fun refreshSession(
        retailSession: BasicAuthRetailSession,
        previousState: AuthenticationState
    ) {
        processEvent(createRefreshSessionEvent(retailSession, previousState))
        syncCustomerId(retailSession.customerId)
    }

    /**
     * Publishes the new shopping context and syncs its customer id, if it has one
     */
    fun onFentaRenChanged(fentaRen: FentaRen) {
        processEvent(
            AuthenticationEvent.NewFentaRen(
                fentaRen = fentaRen,
            )
        )
        // A context without a customer id leaves the customer id stream unchanged.
        fentaRen.customerId?.let { syncCustomerId(it.toInt()) }
    }

    /**
     * Expires the chosen tokens, then closes the session when logged out or refreshes it otherwise
     */
    fun debugExpireTokens(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean
    ) {
        expireTokens(
            expireAccessToken,
            expireRefreshToken,
            resetExpiresIn
        )
        // Checked after the tokens are expired, so it reads the state as it stands at this point.
        if (isLoggedOut()) {
            processEvent(
                AuthenticationEvent.CloseSession(LogoutReason.DebugCommand)
            )
        } else {
            // Unlike refreshSession, this passes no previous state.
            processEvent(
                createRefreshSessionEvent(repository.getSession()!!, null)
            )
        }
    }

    private fun expireAccessToken() {
        repository.setAccessToken("EXPIRED_ACCESS_TOKEN")
    }

    private fun expireRefreshToken() {
        repository.setRefreshToken("EXPIRED_REFRESH_TOKEN")
    }

    private fun resetExpiresIn() {
        // Set the expiresIn date to a date in the past
        repository.setCacheExpiration(0L)
    }

    private fun createNewSessionEvent(
        retailSession: BasicAuthRetailSession,
        manualLogin: Boolean,
        previousState: AuthenticationState
    ): AuthenticationEvent.NewSession {
        return AuthenticationEvent.NewSession(
            accessToken = retailSession.accessToken,
            refreshToken = retailSession.refreshToken,
            idToken = retailSession.idToken,
            customerId = retailSession.customerId,
            customerOrderId = retailSession.customerOrderId,
            manualLogin = manualLogin,
            customerOrderState = retailSession.customerOrderState,
            defaultBranchId = retailSession.defaultBranchId,
            previousState = previousState
        )
    }

    private fun createRefreshSessionEvent(
        retailSession: BasicAuthRetailSession,
        previousState: AuthenticationState?
    ): AuthenticationEvent.RefreshSession {
        return AuthenticationEvent.RefreshSession(
            accessToken = retailSession.accessToken,
            refreshToken = retailSession.refreshToken,
            idToken = retailSession.idToken,
            customerId = retailSession.customerId,
            customerOrderId = retailSession.customerOrderId,
            customerOrderState = retailSession.customerOrderState,
            defaultBranchId = retailSession.defaultBranchId,
            previousState = previousState
        )
    }

    /**
     * Marks the chosen tokens as expired and optionally resets the cache expiration
     */
    fun expireTokens(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean
    ) {
        if (expireAccessToken) {
            expireAccessToken()
        }
        if (expireRefreshToken) {
            expireRefreshToken()
        }
        if (resetExpiresIn) {
            resetExpiresIn()
        }
    }

    /**
     * Publishes [customerId] unless it already is the latest value of the customer id stream
     */
    private fun syncCustomerId(customerId: Int) {
        // Skips values equal to the stream's latest one. For example, logging in twice as customer
        // 42 emits 42 once.
        if (customerIdStream.firstValue() == customerId) return
        authenticationStreams.emitExpiryCode(customerId)
    }

    companion object
}
