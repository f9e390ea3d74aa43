/*
 * Builds one explicit intent carrying the category id and offers flag, then starts it from the
 * given context.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Opens [ProductCatalogueActivity] for a category, passing whether the category has offers.
 */
class CategoryProductsNavigator(
    private val context: Context,
    private val categoryId: String,
    private val hasOffers: Boolean,
) {
    fun open() {
        val intent = Intent(context, ProductCatalogueActivity::class.java)
        intent.putExtra("category_id", categoryId)
        intent.putExtra("category_has_offers", hasOffers)
        // No new-task flag is set, so context must be able to start activities directly, such as
        // an Activity.
        context.startActivity(intent)
    }
}
