/*
 * Declares the cache contract for a customer's shop, its trolley and items, shop status and
 * end-of-transaction barcode. Lookups are keyed at different levels: a customer id reaches the
 * shop, a shop id reaches the trolley and its totals, and a trolley id plus an item's internal id
 * reaches one item. A caller holding only a customer id therefore resolves the shop id with
 * getShopId first.
 */
package app.caldetia.cache

import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopStatusInfo
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopWithTrolleyAndItems
import kotlinx.coroutines.flow.Flow

interface CaldeTiaCache {
    suspend fun saveShopAndTrolley(
        cachedShop: CachedCaldeTiaShop,
        cachedTrolley: CachedCaldeTiaShopTrolley,
    )

    /**
     * Keyed by customer id, not by shop id.
     */
    suspend fun clearShop(customerId: Int)

    /**
     * Unlike getTrolleyWithItems, which takes a shop id and answers once, this takes a customer id
     * and keeps emitting, and it may emit null.
     */
    fun observeTrolleyWithItems(customerId: Int): Flow<CachedCaldeTiaShopTrolleyWithItems?>

    suspend fun getTrolleyWithItems(shopId: String): CachedCaldeTiaShopTrolleyWithItems?

    suspend fun getTrolleyId(shopId: String): String?

    suspend fun getShopId(customerId: Int): String?

    suspend fun getBranchId(customerId: Int): String?

    /**
     * The stored shop creation time, as written when the shop was cached.
     */
    suspend fun getStoredShopCode(customerId: Int): String?

    suspend fun saveEndOfTransactionBarcode(
        customerId: Int,
        cachedEndOfTransactionBarcode: CachedEndOfTransactionBarcode,
    )

    suspend fun getEndOfTransactionBarcode(
        customerId: Int,
    ): CachedEndOfTransactionBarcode?

    suspend fun replaceShopAndTrolley(
        cachedShop: CachedCaldeTiaShop,
        cachedTrolley: CachedCaldeTiaShopTrolley,
    )

    suspend fun saveTrolleyWithItems(
        cachedTrolley: CachedCaldeTiaShopTrolley,
        cachedItems: List<CachedCaldeTiaShopTrolleyItem>,
    )

    /**
     * transactionId and rescanId are nullable, so a status can be saved without either of them.
     */
    suspend fun saveShopStatus(
        customerId: Int,
        shopStatus: String,
        transactionId: String?,
        rescanId: String?,
    )

    /**
     * Keyed by customer id, it returns the shop together with its trolley and items in one read.
     */
    suspend fun getShopWithTrolleyAndItems(customerId: Int): CachedCaldeTiaShopWithTrolleyAndItems?

    suspend fun getShopStatusInfo(
        customerId: Int,
    ): CachedCaldeTiaShopStatusInfo?

    suspend fun getTrolleyItem(
        trolleyId: String,
        internalId: String,
    ): CachedCaldeTiaShopTrolleyItem?

    suspend fun getTransactionId(
        customerId: Int,
    ): String?

    suspend fun getTrolleyTotals(
        shopId: String,
    ): CachedCaldeTiaShopTrolleyTotals?

    suspend fun getRescanId(customerId: Int): String?

    suspend fun hasTrolleyItem(
        trolleyId: String,
        internalId: String,
    ): Boolean
}
