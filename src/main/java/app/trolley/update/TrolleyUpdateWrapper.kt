package app.trolley.update

import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.product.Quantity

/**
 * Details of an item being updated together with its update metadata
 */
data class TrolleyUpdateWrapper(val newItem: CachedTrolleyItem, val newItemQuantity: Quantity,
                                         val cachedItem: CachedTrolleyItem, val token: String,
                                         val updateTimestamp: Long)
