/*
 * Bundles a product's cached detail, favourite record, trolley item and categories into one
 * holder, where each part is optional and categories default to empty.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep
import com.alrato.database.feature.favourite.model.CachedFavourite
import com.alrato.database.feature.trolley.model.CachedTrolleyItem

@Keep
class CachedCompleteProductDetails(
    val productDetail: CachedProductDetail? = null,
    val favouritesInfo: CachedFavourite? = null,
    val trolleyItem: CachedTrolleyItem? = null,
    val categories: List<CachedCategory> = emptyList(),
)
