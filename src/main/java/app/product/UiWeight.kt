package app.product

import com.alrato.groceries.shared.models.product.UiQuantity

/**
 * Represents the weight details of a product for the product page.
 *
 * @property size The size of the product in weight units.
 * @property weightRange The range of weight for the product.
 * @property canBePurchasedByEach Indicates whether the product can be purchased by each unit.
 * @property currentQuantity The quantity the customer currently has.
 * @property typicalWeight The typical weight of an 'each' product.
 */
data class UiWeight(
    val size: String?,
    val weightRange: String?,
    val canBePurchasedByEach: Boolean,
    val currentQuantity: UiQuantity?,
    val typicalWeight: UiQuantity?
) {
    /**
     * True only when both hold. A typicalWeight on a product with canBePurchasedByEach false still
     * gives false.
     */
    val hasTypicalWeight: Boolean = typicalWeight != null && canBePurchasedByEach
}
