/*
 * Groups two prices, savings and total estimated cost, each carrying its own currency code.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolleyTotals(
    val savings: CachedCaldeTiaShopTrolleyItemPrice,
    val totalEstimatedCost: CachedCaldeTiaShopTrolleyItemPrice
)
