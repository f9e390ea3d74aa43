/*
 * Nests a shop with its trolley-and-items bundle, adding one more layer.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopWithTrolleyAndItems(
    val shop: CachedCaldeTiaShop,
    val trolley: CachedCaldeTiaShopTrolleyWithItems,
)
