package com.alrato.sdk.domain.core.session

import com.alrato.sdk.domain.core.product.LineNumber

/**
 * Has the ability to track which hard conflict line numbers have already been tracked in relation to a particular
 * order (identified by customerOrderId).
 */
interface HardConflictLineNumbersTracking {

    /**
     * The nullable result means callers must treat null separately from an empty list. The setter
     * takes a Set, so each line number is passed once.
     */
    suspend fun getHardConflictLineNumbersAlreadyTrackedForOrder(
        customerOrderId: Int
    ): List<LineNumber>?

    suspend fun setHardConflictLineNumbersAlreadyTrackedForOrder(
        customerOrderId: Int,
        lineNumbers: Set<LineNumber>
    )
}
