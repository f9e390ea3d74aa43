/*
 * Holds the tokens, customer and order data, branch and expiry of a retail login, along with
 * optional credentials. The secondary constructor accepts nullable values and converts them into
 * the non-null primary form. empty() supplies a placeholder instance.
 */
package com.alrato.sdk.services.authenticator.graph.model

import com.alrato.sdk.services.orders.model.CustomerOrderState
import annotations.Sensitive

data class RetailSession(
    @Sensitive
    val username: String? = null,

    @Sensitive
    val password: String? = null,

    @Sensitive
    val accessToken: String,

    @Sensitive
    val refreshToken: String,

    val customerId: Int,

    val customerOrderId: Int,

    val customerOrderState: CustomerOrderState,

    val defaultBranchId: String,

    @Sensitive
    val expiresIn: Long
) {
    /**
     * requireNotNull throws IllegalArgumentException for the first missing field, checked in
     * parameter order, and the message names that field; username and password may stay null.
     */
    constructor(
        username: String? = null,
        password: String? = null,
        accessToken: String?,
        refreshToken: String?,
        customerId: Int?,
        customerOrderId: Int?,
        customerOrderState: CustomerOrderState?,
        defaultBranchId: String?,
        expiresIn: Long?
    ) : this(
        username = username,
        password = password,
        accessToken = requireNotNull(accessToken) { "RetailSession: access token is required" },
        refreshToken = requireNotNull(refreshToken) { "RetailSession: refresh token is required" },
        customerId = requireNotNull(customerId) { "RetailSession: customer id is required" },
        customerOrderId = requireNotNull(customerOrderId) { "RetailSession: customer order id is required" },
        customerOrderState = requireNotNull(customerOrderState) { "RetailSession: customer order state is required" },
        defaultBranchId = requireNotNull(defaultBranchId) { "RetailSession: default branch id is required" },
        expiresIn = requireNotNull(expiresIn) { "RetailSession: expire time is required" }
    )

    companion object {
        // The placeholder uses -1 for both ids and for expiresIn, and PENDING as the order state.
        fun empty(): RetailSession {
            return RetailSession(
                accessToken = "",
                refreshToken = "",
                customerId = -1,
                customerOrderId = -1,
                customerOrderState = CustomerOrderState.PENDING,
                defaultBranchId = "",
                expiresIn = -1L
            )
        }
    }
}
