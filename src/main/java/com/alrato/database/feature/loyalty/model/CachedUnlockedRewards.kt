/*
 * Stores a list of integer indices, with id defaulting to 0.
 */
package com.alrato.database.feature.loyalty.model

import androidx.annotation.Keep

@Keep
data class CachedUnlockedRewards(
    val id: Int = 0,
    val unlockedRewardsVoucherIndices: List<Int>,
)
