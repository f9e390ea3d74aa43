/*
 * Holds a Float quantity amount paired with its uom string.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolleyItemQuantity(
    val amount: Float,
    val uom: String
)
