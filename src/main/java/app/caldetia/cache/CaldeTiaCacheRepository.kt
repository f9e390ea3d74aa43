/*
 * Implements the cache on top of two DAOs, and most methods pass their arguments straight through.
 * Calls keyed by customer id and the combined shop-and-trolley writes go to shopDao, while calls
 * keyed by shop or trolley id and the trolley-with-items write go to trolleyDao. Only
 * hasTrolleyItem, saveEndOfTransactionBarcode and observeTrolleyWithItems add logic of their own.
 * The last of these chains the two DAOs so that a customer's trolley can be observed without
 * knowing the shop id.
 */
package app.caldetia.cache

import app.database.trolley.CaldeTiaDao
import app.database.trolley.CaldeTiaTrolleyDao
import app.util.flow.flatMapMerge
import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopStatusInfo
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopWithTrolleyAndItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CaldeTiaCacheRepository(
    private val shopDao: CaldeTiaDao,
    private val trolleyDao: CaldeTiaTrolleyDao,
) : CaldeTiaCache {

    override suspend fun clearShop(customerId: Int) =
        shopDao.clearShop(customerId)

    override suspend fun getTrolleyId(
        shopId: String
    ): String? = trolleyDao.getTrolleyId(shopId)

    override suspend fun getShopId(
        customerId: Int
    ): String? = shopDao.getShopId(customerId)

    override suspend fun getBranchId(customerId: Int): String? = shopDao.getBranchId(customerId)

    /**
     * Reads the value through the DAO's getCreatedAt lookup for this customer.
     */
    override suspend fun getStoredShopCode(customerId: Int): String? = shopDao.getCreatedAt(customerId)

    override suspend fun getEndOfTransactionBarcode(
        customerId: Int
    ) = shopDao.getEndOfTransactionBarcode(customerId)

    override suspend fun saveShopStatus(
        customerId: Int,
        shopStatus: String,
        transactionId: String?,
        rescanId: String?,
    ) = shopDao.saveShopStatus(customerId, shopStatus, transactionId, rescanId)

    override suspend fun getShopWithTrolleyAndItems(
        customerId: Int,
    ): CachedCaldeTiaShopWithTrolleyAndItems? =
        shopDao.getShopWithTrolleyAndItems(customerId)

    override suspend fun getShopStatusInfo(
        customerId: Int,
    ): CachedCaldeTiaShopStatusInfo? = shopDao.getShopStatusInfo(customerId)

    override suspend fun getTrolleyItem(
        trolleyId: String,
        internalId: String,
    ): CachedCaldeTiaShopTrolleyItem? =
        trolleyDao.getTrolleyItem(trolleyId, internalId)

    override suspend fun getTransactionId(
        customerId: Int,
    ): String? = shopDao.getTransactionId(customerId)

    override suspend fun getTrolleyTotals(
        shopId: String
    ): CachedCaldeTiaShopTrolleyTotals? =
        trolleyDao.getTrolleyTotals(shopId)

    override suspend fun getRescanId(
        customerId: Int,
    ): String? = shopDao.getRescanId(customerId)

    /**
     * This goes to shopDao even though it writes a trolley too, unlike saveTrolleyWithItems, which
     * goes to trolleyDao.
     */
    override suspend fun saveShopAndTrolley(
        cachedShop: CachedCaldeTiaShop,
        cachedTrolley: CachedCaldeTiaShopTrolley,
    ) = shopDao.saveShopAndTrolley(cachedShop, cachedTrolley)

    override suspend fun hasTrolleyItem(
        trolleyId: String,
        internalId: String,
    ): Boolean {
        // A missing item gives a null quantity, which is treated as 0, so null or 0 yields false
        // and a quantity of 2, for example, yields true.
        return (trolleyDao.getTrolleyItemQuantity(trolleyId, internalId) ?: 0) > 0
    }

    override suspend fun saveEndOfTransactionBarcode(
        customerId: Int,
        cachedEndOfTransactionBarcode: CachedEndOfTransactionBarcode,
    ) {
        // rawValue and type must both be set: the non-null assertions throw NullPointerException
        // before anything is written, and only these two fields reach the DAO.
        val rawValue = cachedEndOfTransactionBarcode.rawValue!!
        val type = cachedEndOfTransactionBarcode.type!!
        shopDao.saveEndOfTransaction(customerId, rawValue, type)
    }

    override suspend fun replaceShopAndTrolley(
        cachedShop: CachedCaldeTiaShop,
        cachedTrolley: CachedCaldeTiaShopTrolley
    ) = shopDao.replaceShopAndTrolley(cachedShop, cachedTrolley)

    override fun observeTrolleyWithItems(
        customerId: Int
    ): Flow<CachedCaldeTiaShopTrolleyWithItems?> =
        shopDao.getShopFlow(customerId)
            .flatMapMerge { shopId ->
                shopId?.let {
                    trolleyDao.getTrolleyWithItemsFlow(it)
                } ?: flowOf(null)
            }

    /**
     * This reads once by shop id, while observeTrolleyWithItems gives updates keyed by customer
     * id.
     */
    override suspend fun getTrolleyWithItems(
        shopId: String
    ): CachedCaldeTiaShopTrolleyWithItems? = trolleyDao.getTrolleyWithItems(shopId)

    override suspend fun saveTrolleyWithItems(
        cachedTrolley: CachedCaldeTiaShopTrolley,
        cachedItems: List<CachedCaldeTiaShopTrolleyItem>
    ) = trolleyDao.saveTrolleyWithItems(cachedTrolley, cachedItems)
}
