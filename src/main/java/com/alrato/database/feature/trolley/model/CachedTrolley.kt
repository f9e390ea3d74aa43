package com.alrato.database.feature.trolley.model

import androidx.annotation.Keep

/**
 * The model to be stored in the database
 */
@Keep
data class CachedTrolley(
    val id: Long = 1,
    val orderId: String? = null,
    val trolleyTotals: CachedTrolleyTotals? = null,
    val isAmendingOrder: Boolean = false,
    val contentsType: CachedTrolleyContentsType = CachedTrolleyContentsType.NONE,
    val slotChangeable: Boolean = true,
    val slotTypeValid: Boolean = true,
    val valsaNia: String = "NOT_ALLOWED",
) {
    /**
     * True when the stored instant checkout state is "ALLOWED".
     */
    val isValsaNiaAllowed
        get() = valsaNia == "ALLOWED"
}
