package app.torroza

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Both extras go to ProductCatalogueActivity: the nav graph chooses the meal deal screen, and
 * torroZaId is passed unchanged.
 */
public class TorroZaCatalogueLauncher(private val context: Context, private val torroZaId: String) {
    public fun launch() {
        // load to product catalogue screen
        context.startActivity(
            Intent(context, ProductCatalogueActivity::class.java)
                .putExtra("nav_graph_id", R.navigation.meal_deal_nav_graph)
                .putExtra("meal_deal_id", torroZaId)
        )
    }
}
