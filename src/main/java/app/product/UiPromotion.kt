package app.product

import com.alrato.ui.utils.StringContent

/**
 * Represents a promotion associated with a product in the app.
 *
 * @property id The ID of the promotion.
 * @property description The description of the promotion.
 * @property previousPrice The previous price of the product.
 * @property isReducedPrice Whether the promotion is currently showing a reduced price or not.
 * @property isRalteZo Whether the promotion is a ralteZo offer.
 * @property expiryDate The date the promotion will end.
 * @property expiryDateTextId The ID to use whilst showing the promotion's expiry date.
 */
data class UiPromotion(
    val id: String,
    val description: String,
    val previousPrice: StringContent?,
    val isReducedPrice: Boolean,
    val isRalteZo: Boolean,
    val expiryDate: String,
    val expiryDateTextId: Int
)
