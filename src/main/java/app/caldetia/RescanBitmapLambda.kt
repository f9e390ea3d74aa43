/*
 * Callable object that builds a rescan QR bitmap for one attempt from shop status info. It returns
 * null when the info has no rescan id.
 */
package app.caldetia

import android.graphics.Bitmap
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo

internal class RescanBitmapLambda(
    private val info: CaldeTiaShopStatusInfo,
    private val viewModel: CompleteShopViewModel,
    private val branchId: String,
    private val shopId: String
) {
    suspend operator fun invoke(attemptNumber: Int): Bitmap? {
        val currentRescanId = info.rescanId ?: return null
        val customerId = viewModel.customerId()
        // attemptNumber is passed positionally into the slot that ShopBitmapLambda names
        // barcodeSize.
        return viewModel.generateRescanQrCode(branchId, customerId, shopId, currentRescanId.value, attemptNumber)
    }
}
