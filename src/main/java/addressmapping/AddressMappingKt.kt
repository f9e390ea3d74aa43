package addressmapping

import app.promotion.navigation.PromotionData
import ui.productcarousel.UiProductPod

/**
 * Converter from [UiProductPod] to [PromotionData]
 */
fun UiProductPod.toAddressModel() = PromotionData(
    number = lineNumber,
    bookingId = promotionId,
    categoryId = g2CategoryId,
    description = promotionDescription,
    expiryDate = promotionExpiryDate,
    type = promotionType
)
