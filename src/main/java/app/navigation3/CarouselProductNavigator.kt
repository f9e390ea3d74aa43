package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import productlist.ProductListFragment

/**
 * Shows the products of a recommendation carousel in a full page view.
 *
 * Creates an Intent to launch ProductCatalogueActivity with the
 * recommended_products_nav_graph navigation graph and an intent extra
 * specifying the recommendation type.
 */
class CarouselProductNavigator(
    private val context: Context,
    private val fromCarousel: ProductListFragment.RecommendationType
) {

    fun openCarouselProduct() {
        val intent = Intent(context, ProductCatalogueActivity::class.java)
            .putExtra("nav_graph_id", R.navigation.recommended_products_nav_graph)
            .putExtra("from_carousel", fromCarousel.name)
        context.startActivity(intent)
    }
}
