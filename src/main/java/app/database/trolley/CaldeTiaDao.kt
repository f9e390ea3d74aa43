/*
 * Persists a customer's CaldeTia shop session, keyed by customer id: the shop with its trolley,
 * status, transaction and rescan ids, creation time, branch and end-of-transaction barcode. The
 * shop and trolley are written through one call, either as a save or a replace. They can be read
 * back together with the trolley's items. Single-field reads return nullable values.
 */
package app.database.trolley

import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopStatusInfo
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopWithTrolleyAndItems
import kotlinx.coroutines.flow.Flow

interface CaldeTiaDao {
    suspend fun clearShop(customerId: Int)

    suspend fun getShopId(customerId: Int): String?

    suspend fun getEndOfTransactionBarcode(customerId: Int): CachedEndOfTransactionBarcode?

    suspend fun saveShopStatus(customerId: Int, shopStatus: String, transactionId: String?, rescanId: String?)

    /**
     * One read that returns the shop together with its trolley and that trolley's items.
     */
    suspend fun getShopWithTrolleyAndItems(customerId: Int): CachedCaldeTiaShopWithTrolleyAndItems?

    suspend fun getShopStatusInfo(customerId: Int): CachedCaldeTiaShopStatusInfo?

    suspend fun getTransactionId(customerId: Int): String?

    suspend fun getRescanId(customerId: Int): String?

    suspend fun getCreatedAt(customerId: Int): String?

    suspend fun getBranchId(customerId: Int): String?

    fun getShopFlow(customerId: Int): Flow<String?>

    /**
     * Takes the shop and its trolley in one call, so callers store both together.
     */
    suspend fun saveShopAndTrolley(shop: CachedCaldeTiaShop, trolley: CachedCaldeTiaShopTrolley)

    suspend fun replaceShopAndTrolley(shop: CachedCaldeTiaShop, trolley: CachedCaldeTiaShopTrolley)

    suspend fun saveEndOfTransaction(customerId: Int, endOfTransactionCode: String, endOfTransactionType: String)
}
