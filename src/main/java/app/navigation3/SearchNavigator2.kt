/*
 * Opens the search screen on the search navigation graph, going straight to the results
 * destination when a term is given.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.search.activities.SearchActivity

class SearchNavigator2(private val context: Context, private val searchTerm: String? = null) {
    fun start() {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("nav_graph_id", R.navigation.search_nav_graph)
        // Only a null term skips the results route. An empty string still adds the destination and
        // an empty search term.
        if (searchTerm != null) {
            intent.putExtra(
                "destination_id",
                R.id.navigate_from_search_to_search_results
            )
            intent.putExtra("search_term", searchTerm)
        }
        context.startActivity(intent)

    }
}
