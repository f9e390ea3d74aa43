/*
 * Caches trolley price totals and item counts, with every field nullable, plus helpers for the
 * minimum order value by slot type, the item count and the delivery charge.
 */
package com.alrato.database.feature.trolley.model

import androidx.annotation.Keep
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.database.feature.slot.CachedSlotType

@Keep
data class CachedTrolleyTotals(
    val collectionMinimumOrderValue: CachedPrice? = null,
    val deliveryMinimumOrderValue: CachedPrice? = null,
    val minimumSpendThresholdMet: Boolean? = null,
    val savingsFromRalteZo: CachedPrice? = null,
    val savingsFromOffers: CachedPrice? = null,
    val totalDepositCharge: CachedPrice? = null,
    val totalEstimatedCost: CachedPrice? = null,
    val itemTotalEstimatedCost: CachedPrice? = null,
    val deliveryCharge: CachedPrice? = null,
    val trolleyItemCounts: CachedTrolleyItemCounts? = null,
) {
    /**
     * Any slot type that is not a collection gets the delivery minimum.
     */
    fun getMinimumOrderValue(slotType: CachedSlotType): CachedPrice? =
        if (slotType.isCollection) collectionMinimumOrderValue else deliveryMinimumOrderValue

    /**
     * Missing item counts give 0.
     */
    fun getTotalItemCount() = trolleyItemCounts?.totalItemCount ?: 0

    /**
     * A missing charge counts as 0.0, so only a positive amount returns true.
     */
    fun hasDeliveryCharge() = (deliveryCharge?.amount ?: 0.0f) > 0.0f
}
