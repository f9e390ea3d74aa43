package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Opens [ProductCatalogueActivity] with the category nav graph for a category, asking it to skip
 * the G1 navigation step.
 */
class CategoryNavGraphNavigator(
    private val context: Context,
    private val categoryId: String,
) {
    fun open() {
        // The nav graph is passed as a resource id. skip_g1_navigation is always true here, unlike
        // CategoryProductsNavigator, which sends no graph at all.
        val intent = Intent(context, ProductCatalogueActivity::class.java)
            .putExtra("nav_graph_id", R.navigation.category_nav_graph)
            .putExtra("category_id", categoryId)
            .putExtra("skip_g1_navigation", true)
        context.startActivity(intent)
    }
}
