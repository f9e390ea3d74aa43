package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity

/**
 * Navigates to the Recipes screen.
 *
 * Creates an Intent to launch ProductCatalogueActivity with the recipes_nav_graph
 * navigation graph, then starts it.
 */
class RecipesNavigator(private val context: Context) {

    /**
     * nav_graph_id alone selects the screen, because ProductCatalogueActivity also serves the
     * promotion graph.
     */
    fun openRecipes() {
        val intent = Intent(context, ProductCatalogueActivity::class.java)
            .putExtra("nav_graph_id", R.navigation.recipes_nav_graph)
        context.startActivity(intent)
    }
}
