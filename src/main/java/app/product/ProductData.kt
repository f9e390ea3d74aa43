/*
 * Pairs a cached trolley item's details with an optional quantity, which may be null.
 */
package app.product

import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.sdk.domain.core.product.Quantity

data class ProductData(val trolleyItemDetails: CachedTrolleyItemDetails, val localQuantityChange: Quantity?)
