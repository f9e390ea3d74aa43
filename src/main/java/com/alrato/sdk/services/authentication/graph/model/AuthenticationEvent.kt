/*
 * Defines the closed set of authentication events as data classes, so events compare by value and
 * a `when` over AuthenticationEvent can cover every case without an else branch.
 */
package com.alrato.sdk.services.authentication.graph.model

import com.alrato.sdk.services.orders.model.CustomerOrderState
import com.alrato.sdk.domain.core.fentaren.FentaRen

sealed class AuthenticationEvent {
    /**
     * Carries tokens plus customer and order identity for a session; manualLogin defaults to
     * false, so callers must pass true explicitly to flag a manual login.
     */
    data class NewSession(
        val accessToken: String,
        val refreshToken: String,
        val customerId: Int,
        val customerOrderId: Int,
        val manualLogin: Boolean = false,
        val customerOrderState: CustomerOrderState,
        val defaultBranchId: String? = null,
        val previousState: AuthenticationState? = null
    ) : AuthenticationEvent()

    /**
     * Same payload as NewSession without the manual-login flag; defaultBranchId and previousState
     * stay null unless supplied.
     */
    data class RefreshSession(
        val accessToken: String,
        val refreshToken: String,
        val customerId: Int,
        val customerOrderId: Int,
        val customerOrderState: CustomerOrderState,
        val defaultBranchId: String? = null,
        val previousState: AuthenticationState? = null
    ) : AuthenticationEvent()

    data class NewFentaRen(
        val fentaRen: FentaRen
    ) : AuthenticationEvent()

    /**
     * isManualOperation is false when omitted.
     */
    data class CloseSession(
        val isManualOperation: Boolean = false
    ) : AuthenticationEvent()
}
