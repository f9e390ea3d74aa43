/*
 * Bundles one trolley with its list of items into a single value.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolleyWithItems(
    val trolley: CachedCaldeTiaShopTrolley,
    val items: List<CachedCaldeTiaShopTrolleyItem>
)
