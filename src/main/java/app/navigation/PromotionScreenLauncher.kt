package app.navigation

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Opens one promotion in ProductCatalogueActivity on the promotion graph. The extras carry the same
 * keys as the promotion screen's navigation arguments, so the graph's start destination receives them.
 */
class PromotionScreenLauncher(
    private val context: Context,
    private val promotionId: String,
    private val promotionType: String?,
    private val promotionDescription: String,
    private val promotionExpiryDate: String,
    private val isForgottenFavouritesFlow: Boolean,
    private val isSimplifiedFlow: Boolean,
) {
    fun openPromotion() {
        context.startActivity(
            Intent(context, ProductCatalogueActivity::class.java)
                .putExtra("nav_graph_id", R.navigation.promotion_nav_graph)
                .putExtra("promotion_id", promotionId)
                .putExtra("promotion_type", promotionType)
                .putExtra("promotion_description", promotionDescription)
                .putExtra("promotion_expiry_date", promotionExpiryDate)
                .putExtra("is_forgotten_favourites_flow", isForgottenFavouritesFlow)
                .putExtra("is_simplified_version", isSimplifiedFlow)
        )
    }
}
