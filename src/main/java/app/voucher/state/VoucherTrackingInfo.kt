/*
 * Groups a voucher's product line number and id, its position index and the analytics screen for
 * tracking. The private constructor means instances come only from create, which copies the fields
 * from UiVoucherProductInfo. The sponsored flag is stored but stays private.
 */
package app.voucher.state

import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.loyalty.shared.presentation.model.UiVoucherProductInfo

class VoucherTrackingInfo private constructor(
    val lineNumber: String,
    val productId: String,
    private val isSponsored: Boolean,
    val index: Int,
    val firebaseScreenName: FirebaseScreen
) {
    companion object {
        fun create(
            productInfo: UiVoucherProductInfo,
            index: Int,
            screen: FirebaseScreen
        ): VoucherTrackingInfo {
            return VoucherTrackingInfo(
                lineNumber = productInfo.lineNumber,
                productId = productInfo.productId,
                isSponsored = productInfo.isSponsored,
                index = index,
                firebaseScreenName = screen
            )
        }
    }
}
