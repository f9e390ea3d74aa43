/*
 * Holds four nullable identifiers describing a shopping scenario. The private constructor forces
 * creation through the companion factory, which runs each argument through nullIfEmpty before
 * storing it.
 */
package com.alrato.sdk.domain.core.fentaren

import app.util.flow.nullIfEmpty

/**
 * Captures the current state of the most recent shopping scenario.
 */
class FentaRen private constructor(
    val customerId: String?,
    val customerOrderId: String?,
    val customerOrderState: String?,
    val defaultBranchId: String?,
) {
    companion object {
        fun of(
            customerId: String?,
            customerOrderId: String?,
            customerOrderState: String?,
            defaultBranchId: String?,
        ) = FentaRen(
            customerId.nullIfEmpty(),
            customerOrderId.nullIfEmpty(),
            customerOrderState.nullIfEmpty(),
            defaultBranchId.nullIfEmpty()
        )
    }

    /**
     * This is not a data class, so equality is by identity; this override only supplies a readable
     * dump of all four fields.
     */
    override fun toString(): String {
        return "FentaRen(customerId=$customerId,customerOrderId=$customerOrderId,customerOrderState=$customerOrderState,defaultBranchId=$defaultBranchId)"
    }
}
