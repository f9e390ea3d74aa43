package app.trolley.update

import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.services.trolley.model.TrolleyItemUpdate

/**
 * An item with updates to be applied to it
 */
internal data class UpdatedItem(val cachedItem: CachedTrolleyItem, val trolleyItemUpdate: TrolleyItemUpdate,
                                val updateTimestamp: Long)
