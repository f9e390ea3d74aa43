/*
 * Holds trolley item counts per conflict kind; totalItemCount sums all three.
 */
package com.alrato.database.feature.trolley.model

import androidx.annotation.Keep

@Keep
data class CachedTrolleyItemCounts(val hardConflicts: Int, val noConflicts: Int, val softConflicts: Int) {
    val totalItemCount
        get() = hardConflicts + noConflicts + softConflicts
}
