/*
 * Describes one product pod shown in the carousel, with its pricing, quantity, stock, promotion
 * and image data. The promotion flag is computed once when the pod is built. The image URL is
 * chosen only when asked for, because the choice needs a Context.
 */
package ui.productcarousel

import android.content.Context
import app.formatting.ImageUrlSelector
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.groceries.shared.models.product.ProductBadge
import com.alrato.groceries.shared.models.product.UiPriceDetails
import com.alrato.groceries.shared.models.product.UiQuantity

data class UiProductPod(
    val title: String,
    val quantity: UiQuantity,
    val productId: String,
    val internalId: Long,
    val lineNumber: String,
    val promotionId: String,
    val promotionDescription: String,
    val promotionTypeCode: CachedPromotionType?,
    val promotionExpiryDate: String,
    val isRalteZoOffer: Boolean,
    val hidePromotion: Boolean,
    val categoryName: String,
    val g2CategoryId: String?,
    val priceDetails: UiPriceDetails,
    val isSoldOut: Boolean,
    val hasConflicts: Boolean,
    val showMultipleUnits: Boolean,
    val isPersonalisedCake: Boolean,
    val productImageUrls: CachedProductImageUrls,
    val isEntertaining: Boolean,
    val marketingBadge: ProductBadge?,
    val isFavourite: Boolean,
) {
    /**
     * A promotion counts only if both its id and description have non-whitespace text and it is
     * not hidden. For example, an id with a whitespace-only description gives false.
     */
    private val hasPromotion = promotionId.isNotBlank() && promotionDescription.isNotBlank() && !hidePromotion

    fun hasPromotion(): Boolean {
        return hasPromotion
    }

    /**
     * Hands the Context and the cached image URLs to ImageUrlSelector, which picks the URL.
     */
    fun getImageUrl(context: Context): String {
        return ImageUrlSelector.selectImageUrl(context, productImageUrls)
    }
}
