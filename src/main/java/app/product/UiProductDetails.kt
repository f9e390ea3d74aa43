package app.product

import com.google.common.collect.ImmutableList
import com.alrato.groceries.shared.models.product.ProductAttribute
import com.alrato.groceries.shared.models.product.ProductBadge
import com.alrato.groceries.shared.models.product.UiPriceDetails
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.ui.utils.StringContent

/**
 * Represents the details of a product for the product page.
 *
 * @property internalId The internal ID associated with the product.
 * @property lineNumber The line number associated with the product.
 * @property name The name of the product.
 * @property imageUrls The image URLs used to display the product.
 * @property description The product's long description.
 * @property quantity The quantity the customer currently has.
 * @property showMultipleUnits Indicates whether the group should display multiple units.
 * @property priceDetails The price details for the product.
 * @property weight The weight of the product.
 * @property isEntertaining Indicates whether the product is categorised as 'entertaining'.
 * @property isPersonalised Indicates whether the product can be personalised.
 * @property isSoldOut Indicates whether the product is sold out.
 * @property promotion The promotion details for the product. Will be null if no promotion exists.
 * @property conflict The conflict details for the product. Will be null if no conflict exists.
 * @property attributes The list of attributes that are applicable for the product.
 * @property leadTime The lead time for the product. Will be null if no lead time exists.
 * @property servings The number of servings a product represents.
 * @property hasNutritionData Whether or not this product has nutritional information displayed (e.g., calories).
 * @property hasIngredientsData Whether or not this product has ingredient text.
 * @property reviewCount The number of reviews the product has.
 * @property averageRating The average rating of the product.
 * @property marketingBadge The marketing badge to display for the product. Will be null if no badge is present.
 * @property energyInformation The energy information associated with the product.
 * @property nutritionTable The nutrition table for the product.
 * @property similarProductsNavigationAction The navigation action of what 'See similar' buttons for the product page should navigate to.
 * @property menuNavigationActions The menu navigation actions that represent and should display for the product.
 */
data class UiProductDetails(
    val internalId: Long,
    val lineNumber: String,

    val name: String,
    val imageUrls: UiImageUrls,
    val description: String,

    val quantity: UiQuantity,
    val showMultipleUnits: Boolean,
    val priceDetails: UiPriceDetails,

    val weight: UiWeight,

    val isEntertaining: Boolean,
    val isPersonalised: Boolean,
    val isSoldOut: Boolean,

    val promotion: UiPromotion?,
    val conflict: UiConflict?,

    val attributes: ImmutableList<ProductAttribute>,

    val leadTime: StringContent?,
    val servings: StringContent?,

    val hasNutritionData: Boolean,
    val hasIngredientsData: Boolean,

    val reviewCount: Int,
    val averageRating: Float,

    val marketingBadge: ProductBadge?,

    val energyInformation: StringContent?,
    val nutritionTable: UiNutritionTable?,

    val similarProductsNavigationAction: ProductTab?,
    val menuNavigationActions: ImmutableList<ProductTab>,
) {
    /**
     * Set once from promotion when the object is built, so it always agrees with promotion:
     * copy(promotion = null) runs the constructor again and gives false. Because it is declared in
     * the body rather than the constructor, it takes no part in equals, hashCode, toString or the
     * componentN functions. Two instances that differ only here cannot exist, since the value
     * follows entirely from promotion. Use this flag in place of repeating the null check at each
     * call site.
     */
    val hasPromotion: Boolean = promotion != null
}
