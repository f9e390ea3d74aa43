/*
 * Starts the product catalogue activity on the offers navigation graph, passing offers data as an
 * extra.
 */
package app.orders2

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData

class OffersNavigator internal constructor(
    private val context: Context,
    private val offersData: OffersData?,
) {

    fun openOffers() {
        val intent = Intent(context, ProductCatalogueActivity::class.java).apply {
            putExtra("nav_graph_id", R.navigation.offers_nav_graph)
            // When offersData is null the extra is left out entirely rather than stored as null.
            offersData?.let { putExtra("offers_data", it) }
        }
        context.startActivity(intent)
    }
}
