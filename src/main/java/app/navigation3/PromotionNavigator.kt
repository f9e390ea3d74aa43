/*
 * Opens a promotion's product list by starting ProductCatalogueActivity with the promotion
 * navigation graph id plus the promotion's id, type, description, expiry date and two flow flags
 * as extras.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

class PromotionNavigator(
    private val context: Context,
    private val promotionId: String,
    private val promotionType: String?,
    private val promotionDescription: String,
    private val promotionExpiryDate: String,
    private val isForgottenFavouritesFlow: Boolean,
    private val isSimplifiedProductFlow: Boolean
) {

    fun openPromotion() {
        // promotionType may be null and is then stored as a null String extra; the expiry date is
        // passed as the raw string received.
        val arguments = Intent(context, ProductCatalogueActivity::class.java)
            .putExtra("nav_graph_id", R.navigation.promotion_nav_graph)
            .putExtra("promotion_id", promotionId)
            .putExtra("promotion_type", promotionType)
            .putExtra("promotion_description", promotionDescription)
            .putExtra("promotion_expiry_date", promotionExpiryDate)
            .putExtra("is_forgotten_favourites_flow", isForgottenFavouritesFlow)
            .putExtra("is_simplified_version", isSimplifiedProductFlow)

        context.startActivity(arguments)
    }
}
