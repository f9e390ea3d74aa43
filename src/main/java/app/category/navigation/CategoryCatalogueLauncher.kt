/*
 * Starts ProductCatalogueActivity for one category, passing the landing screen nav graph id and
 * the category's id, name and offers flag as intent extras.
 */
package app.category.navigation

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Launches the product catalogue activity at the requested category.
 * */
internal class CategoryCatalogueLauncher(
    private val context: Context,
    private val categoryId: String,
    private val categoryName: String,
    private val hasOffers: Boolean
) {
    /**
     * Each call builds a new Intent from the values fixed at construction, so two calls start the
     * activity twice with the same extras.
     */
    fun launch() {
        context.startActivity(Intent(context, ProductCatalogueActivity::class.java).apply {
            putExtra("nav_graph_id", R.navigation.landing_screen_nav_graph)
            putExtra("category_id", categoryId)
            putExtra("category_name", categoryName)
            putExtra("category_has_offers", hasOffers)
        })
    }
}
