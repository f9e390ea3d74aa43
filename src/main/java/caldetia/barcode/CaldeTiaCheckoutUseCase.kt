/*
 * Refreshes the shop first. Only if its status allows checkout does it swap in the shop returned
 * for the end-of-transaction barcode; otherwise the refreshed shop is returned. A throwable from
 * either repository call yields Box.Empty.
 */
package caldetia.barcode

import app.result.Box
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import caldetia.repository.ShopRepository

class CaldeTiaCheckoutUseCase(private val repository: ShopRepository) {

    suspend fun checkoutIfEligible(endOfTransactionBarcode: EndOfTransactionBarcode): Box<CaldeTiaShop> {
        return try {
            var shop = repository.refreshShop()
            if (shop.shopStatus.isEligibleToCheckout()) {
                shop = repository.getShopForBarcode(endOfTransactionBarcode)
            }
            Box.Full(shop)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
