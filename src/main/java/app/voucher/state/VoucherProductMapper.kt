/*
 * Converts domain product info for display. A null productId, lineNumber or packageSize becomes an
 * empty string, while name, image and isSponsored pass through unchanged.
 */
package app.voucher.state

import com.alrato.loyalty.shared.domain.raltezo.model.VoucherProductInfo
import com.alrato.loyalty.shared.presentation.model.UiVoucherProductInfo

fun VoucherProductInfo.toUiProductInfo(): UiVoucherProductInfo {
    return UiVoucherProductInfo(
        productId = productId.orEmpty(),
        lineNumber = lineNumber.orEmpty(),
        name = name,
        image = image,
        size = packageSize.orEmpty(),
        isSponsored = isSponsored
    )
}
