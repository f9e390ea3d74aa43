/*
 * Enumerates order lifecycle statuses, with helpers that test for one status or for a group. It
 * also has a lookup from a name that returns null instead of throwing.
 */
package com.alrato.sdk.services.orders.model

import app.extensions.Checks

enum class OrderStatus {
    AMENDING,
    CANCELLED,
    COMPLETED,
    FULFIL,
    PAID,
    PAYMENT_FAILED,
    PENDING,
    PICKED,
    PLACED,
    REFUND_PENDING;

    val isCancelled: Boolean
        get() = this == CANCELLED

    val isCompleted: Boolean
        get() = this == COMPLETED

    val isRefundPending: Boolean
        get() = this == REFUND_PENDING

    fun isAmending(): Boolean = this == AMENDING

    fun isPaymentFailed(): Boolean = this == PAYMENT_FAILED

    /**
     * This group is the in-progress group plus AMENDING, so an amending order counts as placed but
     * not as in progress.
     */
    fun shouldMapAsPlaced(): Boolean {
        return listOf(PLACED, PICKED, PAID, PAYMENT_FAILED, FULFIL, AMENDING).contains(this)
    }

    fun shouldMapAsInProgress(): Boolean = listOf(PLACED, PICKED, PAID, PAYMENT_FAILED, FULFIL).contains(this)

    companion object {
        // Compares each constant's name to the input with Checks.areEqual and returns null when
        // none matches, unlike valueOf.
        fun safeValueOf(name: String): OrderStatus? {
            return values().firstOrNull { Checks.areEqual(it.name, name) }
        }
    }
}
