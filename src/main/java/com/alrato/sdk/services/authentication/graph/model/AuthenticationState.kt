/*
 * Models authentication as an immutable state machine with two variants, LoggedIn and LoggedOut,
 * which share the tokens, customer and order ids, session id and order state held in the base
 * class. A caller passes an AuthenticationEvent to onEvent on the current state and uses the
 * returned object as the next state. A null return from LoggedIn means the event changed none of
 * the compared properties. Session ids come from the wall clock when a state is built, and the
 * companion checks compare them to tell a continuing session from a replaced one.
 */
package com.alrato.sdk.services.authentication.graph.model

import com.alrato.sdk.services.orders.model.CustomerOrderState

sealed class AuthenticationState(
    val accessToken: String,
    val refreshToken: String,
    val customerId: Int,
    val customerOrderId: Int,
    val sessionId: Long,
    val userManualOperation: Boolean = false,
    val customerOrderState: CustomerOrderState,
    val defaultBranchId: String? = null
) {

    /**
     * LoggedOut throws IllegalStateException for RefreshSession and NewFentaRen, so callers
     * must open a session first.
     */
    abstract fun onEvent(event: AuthenticationEvent): AuthenticationState?

    protected fun hasSameProperties(otherState: AuthenticationState): Boolean {
        // Compares the tokens, session and customer ids, order id and order state; defaultBranchId
        // and userManualOperation are not compared, so two states that differ only in those count
        // as the same.
        return accessToken == otherState.accessToken &&
            refreshToken == otherState.refreshToken &&
            isSessionValid(this, otherState) &&
            customerOrderId == otherState.customerOrderId &&
            customerOrderState == otherState.customerOrderState
    }

    companion object {
        /**
         * True only when both the session id and the customer id match; after a NewSession or
         * RefreshSession the new state carries a fresh clock-based id, so comparing it with the
         * old state gives false even for the same customer.
         */
        fun isSessionValid(
            previousAuthObject: AuthenticationState,
            currentAuthObject: AuthenticationState
        ): Boolean {
            return previousAuthObject.sessionId == currentAuthObject.sessionId && previousAuthObject.customerId ==
                currentAuthObject.customerId
        }

        /**
         * Ignores the session id, so a refreshed session of customer 42 still matches its
         * predecessor here while isSessionValid does not.
         */
        fun isSessionFromSameUser(
            previousAuthObject: AuthenticationState,
            currentAuthObject: AuthenticationState
        ): Boolean {
            return previousAuthObject.customerId == currentAuthObject.customerId
        }

        /**
         * Read from System.currentTimeMillis on every access, so each state built with it,
         * including a LoggedIn that omits sessionId, gets its creation time as its id.
         */
        private val newSessionId: Long
            get() = System.currentTimeMillis()
    }

    class LoggedIn(
        previousAuthObject: AuthenticationState,
        accessToken: String,
        refreshToken: String,
        customerId: Int,
        customerOrderId: Int,
        sessionId: Long = newSessionId,
        userManualOperation: Boolean = false,
        customerOrderState: CustomerOrderState,
        defaultBranchId: String? = null
    ) : AuthenticationState(
        accessToken, refreshToken, customerId, customerOrderId, sessionId,
        userManualOperation, customerOrderState, defaultBranchId
    ) {

        override fun onEvent(event: AuthenticationEvent): AuthenticationState? {
            // When is used as an expression with no else, so adding an AuthenticationEvent subtype
            // needs a new branch; RefreshSession, unlike NewSession, passes no
            // userManualOperation, so the refreshed state resets it to false.
            return when (event) {
                is AuthenticationEvent.NewSession ->
                    LoggedIn(
                        previousAuthObject = event.previousState ?: this,
                        accessToken = event.accessToken,
                        refreshToken = event.refreshToken,
                        customerId = event.customerId,
                        customerOrderId = event.customerOrderId,
                        sessionId = newSessionId,
                        userManualOperation = event.manualLogin,
                        customerOrderState = event.customerOrderState,
                        defaultBranchId = event.defaultBranchId
                    )

                is AuthenticationEvent.RefreshSession ->
                    LoggedIn(
                        previousAuthObject = event.previousState ?: this,
                        accessToken = event.accessToken,
                        refreshToken = event.refreshToken,
                        customerId = event.customerId,
                        customerOrderId = event.customerOrderId,
                        sessionId = newSessionId,
                        customerOrderState = event.customerOrderState,
                        defaultBranchId = event.defaultBranchId
                    )

                is AuthenticationEvent.NewFentaRen -> {
                    val fentaRen = event.fentaRen
                    // Each non-null field of the shopping context overrides the current value and
                    // each null keeps it, while tokens, session id and the manual flag carry over;
                    // for example, a context holding only customerOrderId 7 yields a copy with
                    // order id 7.
                    val newState = LoggedIn(
                        previousAuthObject = this,
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        customerId = fentaRen.customerId?.toInt() ?: customerId,
                        customerOrderId = fentaRen.customerOrderId?.toInt() ?: customerOrderId,
                        sessionId = sessionId,
                        userManualOperation = userManualOperation,
                        customerOrderState = fentaRen.customerOrderState?.let { valueOf(it) } ?: customerOrderState,
                        defaultBranchId = fentaRen.defaultBranchId ?: defaultBranchId
                    )
                    // No new state when the shopping context changes nothing relevant
                    if (hasSameProperties(newState)) null else newState
                }
                is AuthenticationEvent.CloseSession ->
                    LoggedOut(
                        manualLogout = event.isManualOperation
                    )
            }
        }

        // Unknown order states map to null
        private fun valueOf(state: String): CustomerOrderState? {
            // Because Throwable is caught, any failure of the lookup yields null, and the
            // NewFentaRen branch then keeps the current order state.
            return try {
                CustomerOrderState.valueOf(state)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Uses -1 for the customer and order ids and NO_ORDER as the order state; each instance gets
     * its own clock-based session id.
     */
    class LoggedOut(manualLogout: Boolean = false) : AuthenticationState(
        accessToken = "",
        refreshToken = "",
        customerId = -1,
        customerOrderId = -1,
        sessionId = newSessionId,
        userManualOperation = manualLogout,
        defaultBranchId = null,
        customerOrderState = CustomerOrderState.NO_ORDER
    ) {

        override fun onEvent(event: AuthenticationEvent): AuthenticationState? {
            // Never returns null, unlike LoggedIn: a CloseSession while signed out still yields a
            // new LoggedOut carrying the event's manual flag.
            return when (event) {
                is AuthenticationEvent.NewSession ->
                    LoggedIn(
                        previousAuthObject = this,
                        accessToken = event.accessToken,
                        refreshToken = event.refreshToken,
                        customerId = event.customerId,
                        customerOrderId = event.customerOrderId,
                        sessionId = newSessionId,
                        userManualOperation = event.manualLogin,
                        customerOrderState = event.customerOrderState,
                        defaultBranchId = event.defaultBranchId
                    )
                is AuthenticationEvent.RefreshSession ->
                    error("refresh session requires new session first")
                is AuthenticationEvent.NewFentaRen ->
                    error("refresh of shopping context requires new session first")
                is AuthenticationEvent.CloseSession ->
                    LoggedOut(event.isManualOperation)
            }
        }
    }

    /**
     * Delegates to isAmending on customerOrderState, so the result depends only on the order
     * state.
     */
    fun isOrderStateAmending(): Boolean = customerOrderState.isAmending()
}
