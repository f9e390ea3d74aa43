/*
 * Stores the CaldeTia shop trolley and its items. The trolley id and totals are looked up by shop
 * id, and an item or its quantity by trolley id plus internal id. A trolley and its item list are
 * saved in one call and can be read back together, once or as a flow.
 */
package app.database.trolley

import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems
import kotlinx.coroutines.flow.Flow

interface CaldeTiaTrolleyDao {
    suspend fun getTrolleyId(shopId: String): String?

    suspend fun getTrolleyItem(trolleyId: String, internalId: String): CachedCaldeTiaShopTrolleyItem?

    suspend fun getTrolleyTotals(shopId: String): CachedCaldeTiaShopTrolleyTotals?

    suspend fun getTrolleyItemQuantity(trolleyId: String, internalId: String): Int?

    suspend fun saveTrolleyWithItems(
        trolley: CachedCaldeTiaShopTrolley,
        items: List<CachedCaldeTiaShopTrolleyItem>
    )

    /**
     * Unlike the one-shot read below, this flow's element type is non-null.
     */
    fun getTrolleyWithItemsFlow(shopId: String): Flow<CachedCaldeTiaShopTrolleyWithItems>

    suspend fun getTrolleyWithItems(shopId: String): CachedCaldeTiaShopTrolleyWithItems?
}
