/*
 * Opens ProductCatalogueActivity on the entertaining browse nav graph, adding offers data when it
 * is given.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData

class OffersNavigator(
    private val context: Context,
    private val offersData: OffersData?,
) {
    fun open() {
        val intent = Intent(context, ProductCatalogueActivity::class.java).apply {
            putExtra("nav_graph_id", R.navigation.entertaining_browse_nav_graph)
            // When offersData is null the key is left out, so the receiver finds no entry rather
            // than a null value.
            offersData?.let { putExtra("offers_data", it) }
        }
        context.startActivity(intent)
    }
}
