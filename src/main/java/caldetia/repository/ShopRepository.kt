/*
 * Declares suspend operations for the current shop. They read its identifiers, stored code and
 * status, refresh it, link a membership, clear it, and resolve a shop from an end-of-transaction
 * barcode.
 */
package caldetia.repository

import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import com.alrato.caldetia.domain.models.shop.ShopId

interface ShopRepository {

    suspend fun getBranchId(): BranchId?

    suspend fun getShop(): CaldeTiaShop?

    suspend fun isShopOpen(): Boolean

    /**
     * Unlike getShop, the return type is non-null, so an implementation must either produce a shop
     * or throw.
     */
    suspend fun refreshShop(): CaldeTiaShop

    suspend fun getEndOfTransactionBarcode(): EndOfTransactionBarcode?

    suspend fun linkMembership(branchId: String, membershipId: String)

    suspend fun getStoredShopCode(): String?

    suspend fun clearShop()

    suspend fun getShopStatus(): CaldeTiaShopStatusInfo

    /**
     * Also non-null: a barcode that cannot be matched to a shop has to surface as an exception.
     */
    suspend fun getShopForBarcode(barcode: EndOfTransactionBarcode): CaldeTiaShop

    suspend fun getShopId(): ShopId?
}
