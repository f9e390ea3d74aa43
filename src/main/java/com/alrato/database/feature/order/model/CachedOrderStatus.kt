/*
 * Enumerates order states, with single-state checks, a placed grouping and name lookup.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedOrderStatus {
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

    val isAmending get() = this == AMENDING
    val isCancelled get() = this == CANCELLED
    val isCompleted get() = this == COMPLETED
    val isPaymentFailed get() = this == PAYMENT_FAILED

    /**
     * Six of the ten states count as placed; CANCELLED, COMPLETED, PENDING and REFUND_PENDING
     * return false.
     */
    fun shouldMapAsPlaced(): Boolean =
        listOf(AMENDING, FULFIL, PAID, PAYMENT_FAILED, PICKED, PLACED).contains(this)

    companion object {
        // This returns the first entry whose name passes equalsIgnoreCase, or null when none does,
        // where valueOf would throw.
        fun findByName(name: String): CachedOrderStatus? =
            CachedOrderStatus.entries.firstOrNull { equalsIgnoreCase(it.name, name) }
    }
}
