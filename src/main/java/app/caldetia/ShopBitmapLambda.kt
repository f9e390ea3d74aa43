/*
 * Callable object that builds a rescan QR bitmap for one attempt from a shop. The view model
 * supplies the customer id and generates the QR code.
 */
package app.caldetia

import android.graphics.Bitmap
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import shop.events.QrRescanFailedEvent

internal class ShopBitmapLambda(
    private val shop: CaldeTiaShop,
    private val viewModel: CompleteShopViewModel
) {
    suspend operator fun invoke(attemptNumber: Int): Bitmap? {
        val currentRescanId = shop.rescanId
        // A missing rescan id is recorded as a QrRescanFailedEvent keyed by branch id before
        // returning null, so the failure shows up in analytics.
        if (currentRescanId == null) {
            viewModel.newRelicRecorder.recordEvent(QrRescanFailedEvent(shop.branchId.value))
            return null
        }
        // The attempt number is passed as barcodeSize.
        return viewModel.generateRescanQrCode(
            branchId = shop.branchId.value,
            customerId = viewModel.customerId(),
            shopId = shop.shopId.value,
            rescanId = currentRescanId.value,
            barcodeSize = attemptNumber
        )
    }
}
