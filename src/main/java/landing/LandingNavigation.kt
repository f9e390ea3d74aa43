/*
 * Lists the navigation events the landing screen can emit. These are two plain destinations,
 * opening a product with its analytics context, a personalised message for a product and quantity,
 * and a unit-of-measure bottom sheet.
 */
package landing

import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure

internal sealed interface LandingNavigation {
    object NavigateToDefault : LandingNavigation
    object NavigateToFallback : LandingNavigation

    /**
     * Besides the line number and product id, carries the analytics screen, an optional finding
     * method and the promotion details.
     */
    data class NavigateToProduct(
        val lineNumber: String,
        val productId: String,
        val screenName: FirebaseScreen,
        val findingMethod: FindingMethod?,
        val hasPromotion: Boolean,
        val promotionDescription: String?,
        val index: Int
    ) : LandingNavigation

    data class NavigateToPersonalisedMessage(
        val product: Product,
        val quantity: UiQuantity,
        val index: Int
    ) : LandingNavigation

    /**
     * Identifies the line by its carousel and line number, together with the unit of measure to
     * offer.
     */
    data class DisplayUnitsOfMeasureBottomSheet(
        val carouselId: Int,
        val lineNumber: String,
        val uom: UnitOfMeasure,
        val index: Int
    ) : LandingNavigation
}
