/*
 * Opens ProductCatalogueActivity on the similar-products navigation graph for a single category.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

class ProductCatalogueNavigator2(
    private val context: Context,
    private val categoryId: String,
    private val isSimplifiedFlow: Boolean = false,
    private val isForgottenFavouritesFlow: Boolean = false
) {
    fun start() {
        // The nav graph is passed as a resource id, so the activity picks its graph from this
        // extra. Both flags are always sent, false by default, so the receiver gets explicit
        // values.
        context.startActivity(
            Intent(context, ProductCatalogueActivity::class.java)
                .putExtra("nav_graph_id", R.navigation.similar_products_nav_graph)
                .putExtra("category_id", categoryId)
                .putExtra("is_simplified_version", isSimplifiedFlow)
                .putExtra("is_forgotten_favourites_flow", isForgottenFavouritesFlow)
        )
    }
}
