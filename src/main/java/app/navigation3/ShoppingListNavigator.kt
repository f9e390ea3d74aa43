/*
 * Opens the shopping list screen, passing where the journey began under JOURNEY_ORIGIN. When no
 * origin is given, the extra is still put, holding null.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import app.search.MultiSearchExperiment
import com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivity

class ShoppingListNavigator(
    private val context: Context,
    private val journeyOrigin: MultiSearchExperiment? = null
) {
    fun start() {
        context.startActivity(
            Intent(context, ShoppingListActivity::class.java)
                .putExtra(
                    "JOURNEY_ORIGIN",
                    journeyOrigin
                )
        )
    }
}
