/*
 * Links a trolley to its shop by shopId and holds its totals.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolley(
    val trolleyId: String,
    val shopId: String,
    val totals: CachedCaldeTiaShopTrolleyTotals
)
