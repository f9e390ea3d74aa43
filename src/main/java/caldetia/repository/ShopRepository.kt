package caldetia.repository

import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import com.alrato.caldetia.domain.models.shop.ShopId

interface ShopRepository {

    suspend fun getBranchId(): BranchId

    /**
     * Nullable result: callers must handle the case where no shop is returned.
     */
    suspend fun getShop(): CaldeTiaShop?

    suspend fun isShopOpen(): Boolean

    suspend fun refreshScanAndGoShopStatus(): CaldeTiaShop?

    suspend fun getEndOfTransactionBarcode(): EndOfTransactionBarcode?

    suspend fun linkCustomerAccount(branchId: String, membershipNumber: String)

    /**
     * Returns the id as a plain String, unlike getShopId, which returns the ShopId type.
     */
    suspend fun getStoredShopID(): String

    suspend fun clearOutShopData()

    suspend fun getShopStatus(): CaldeTiaShopStatusInfo?

    suspend fun getShopByEndOfTransactionBarcode(endOfTransactionBarcode: EndOfTransactionBarcode): CaldeTiaShop?

    suspend fun getShopId(): ShopId
}
