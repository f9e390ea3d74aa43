/*
 * Holds an authenticated retail session: the RetailSession fields plus optional username and
 * password and an expiresIn value. A secondary constructor takes nullable inputs and runs
 * requireNotNull on each before delegating. Callers holding possibly incomplete parsed data
 * therefore get an IllegalArgumentException naming the first missing field. A companion factory
 * supplies a placeholder instance, and toString masks the credential and token values.
 */
package com.alrato.sdk.services.authenticator.graph.model

import app.annotations.HiltFieldOrTypeMarker
import com.alrato.sdk.services.authenticator.model.RetailSession
import com.alrato.sdk.services.orders.model.CustomerOrderState

/**
 * As a data class, equals, hashCode and copy include username and password. The overriding
 * properties are also passed to the RetailSession constructor, with an empty string in its third
 * position.
 */
data class BasicAuthRetailSession(
    @HiltFieldOrTypeMarker val username: String? = null,
    @HiltFieldOrTypeMarker val password: String? = null,
    @HiltFieldOrTypeMarker override val accessToken: String,
    @HiltFieldOrTypeMarker override val refreshToken: String,
    override val customerId: Int,
    override val customerOrderId: Int,
    override val customerOrderState: CustomerOrderState,
    override val defaultBranchId: String,
    val expiresIn: Long
) : RetailSession(
    accessToken,
    refreshToken,
    "",
    customerId = customerId,
    customerOrderId = customerOrderId,
    customerOrderState = customerOrderState,
    defaultBranchId = defaultBranchId
) {
    companion object {
        /**
         * Placeholder session: empty strings for both tokens and the branch, -1 for both ids and
         * expiresIn, PENDING as order state, and null credentials.
         */
        fun empty() = BasicAuthRetailSession(
            accessToken = "",
            refreshToken = "",
            customerId = -1,
            customerOrderId = -1,
            customerOrderState = CustomerOrderState.PENDING,
            defaultBranchId = "",
            expiresIn = -1L
        )
    }

    // Builds a session from nullable values, failing on the first missing required one.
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

    /**
     * Replaces username, password and both tokens with a fixed marker; ids, order state, branch
     * and expiresIn print as they are.
     */
    override fun toString(): String {
        return "BasicAuthRetailSession(" +
                "username=■■■, " +
                "password=■■■, " +
                "accessToken=■■■, " +
                "refreshToken=■■■, " +
                "customerId=$customerId, " +
                "customerOrderId=$customerOrderId, " +
                "customerOrderState=$customerOrderState, " +
                "defaultBranchId=$defaultBranchId, " +
                "expiresIn=$expiresIn)"
    }
}
