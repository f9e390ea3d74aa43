/*
 * Repackages a cached complete product's trolley item, product detail, favourites info and
 * categories as cached trolley item details.
 */
package app.cache.mapping

import com.alrato.database.feature.product.model.CachedCompleteProductDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails

internal fun CachedCompleteProductDetails.toTrolleyItemDetails() =
    CachedTrolleyItemDetails(this.trolleyItem, this.productDetail, this.favouritesInfo, this.categories)
