/*
 * Declares suspending storage of the hard-conflict line numbers already tracked per customer order
 * id; reads return a List while writes take a Set.
 */
package app.conflicts.cache

import com.alrato.sdk.domain.core.product.LineNumber

interface ConflictLineNumberStore {
    suspend fun getHardConflictLineNumbersAlreadyTrackedForOrder(customerOrderId: Int): List<LineNumber>
    suspend fun setHardConflictLineNumbersAlreadyTrackedForOrder(
        customerOrderId: Int,
        lineNumbers: Set<LineNumber>,
    )
    suspend fun clear()
}
