/*
 * Opens ProductCatalogueActivity on the meal deals landing nav graph, passing only the
 * nav_graph_id extra and no meal_deal_id.
 */
package app.torroza

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Holds only a Context because the landing screen needs no deal id, unlike
 * TorroZaCatalogueLauncher.
 */
public class ZendaZaLandingLauncher(private val context: Context) {
    public fun launch() {
        // load to meal deals landing screen
        context.startActivity(
            Intent(context, ProductCatalogueActivity::class.java)
                .putExtra("nav_graph_id", R.navigation.meal_deals_landing_nav_graph)
        )
    }
}
