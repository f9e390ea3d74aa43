/*
 * Holds the tokens and order details of a signed-in customer. Callers with possibly missing values
 * use the secondary constructor. It checks each value in parameter order and throws on the first
 * null. empty() supplies a placeholder, and toString keeps tokens out of printed text.
 */
package com.alrato.sdk.services.authenticator.model

import com.alrato.sdk.services.orders.model.CustomerOrderState

/**
 * The primary constructor takes only non-null values and does no checking. idToken is neither open
 * nor null-checked, since the secondary constructor already takes it as non-null.
 */
open class RetailSession(
    open val accessToken: String,
    open val refreshToken: String,
    val idToken: String,
    open val customerId: Int,
    open val customerOrderId: Int,
    open val customerOrderState: CustomerOrderState,
    open val defaultBranchId: String
) {

    // Accepts nullable values and throws IllegalArgumentException for any required value that is missing
    constructor(
        accessToken: String?,
        refreshToken: String?,
        idToken: String,
        customerId: Int?,
        customerOrderId: Int?,
        customerOrderState: CustomerOrderState?,
        defaultBranchId: String?
    ) : this(
        accessToken ?: throw IllegalArgumentException("RetailSession: access token is required"),
        refreshToken ?: throw IllegalArgumentException("RetailSession: refresh token is required"),
        idToken,
        customerId ?: throw IllegalArgumentException("RetailSession: customer id is required"),
        customerOrderId ?: throw IllegalArgumentException("RetailSession: customer order id is required"),
        customerOrderState ?: throw IllegalArgumentException("RetailSession: customer order state is required"),
        defaultBranchId  ?: throw IllegalArgumentException("RetailSession: default branch id is required")
    )

    companion object {
        // Placeholder whose ids are -1 and order state is PENDING. It is built through the primary
        // constructor, so no checks apply.
        fun empty() = RetailSession("","", "",-1, -1, CustomerOrderState.PENDING, "")
    }

    // Tokens are masked so they never appear in logs
    override fun toString(): String {
        // For customerId 42 the output starts RetailSession(accessToken=■■■, refreshToken=■■■,
        // idToken=■■■, customerId=42, with the other non-token fields printed as they are.
        return "RetailSession" + "(accessToken=\u25a0\u25a0\u25a0" +
                ", refreshToken=\u25a0\u25a0\u25a0" +
                ", idToken=\u25a0\u25a0\u25a0" +
                ", customerId=" + customerId +
                ", customerOrderId=" + customerOrderId +
                ", customerOrderState=" + customerOrderState +
                ", defaultBranchId=" + defaultBranchId +
                ")"
    }
}
