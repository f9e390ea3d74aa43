/*
 * Counts trolley items by conflict level, and each count defaults to zero.
 */
package com.alrato.sdk.domain.core.trolley

data class TrolleyItemCounts(
    val hardConflicts: Int = 0,
    val noConflicts: Int = 0,
    val softConflicts: Int = 0,
) {

    /**
     * Recomputed on each read: 1 hard, 2 none and 3 soft gives 6.
     */
    val totalItemCounts: Int
        get() = hardConflicts + noConflicts + softConflicts
}
