/*
 * Opens the multi-search screen with the search terms, copied into an ArrayList as the
 * string-array extra requires, plus the multi-search navigation graph and the optional journey
 * origin.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import app.search.MultiSearchExperiment
import com.alrato.groceries.R
import com.alrato.groceries.features.search.activities.SearchActivity

class SearchNavigator(
    private val context: Context,
    private val searchTerms: List<String>,
    private val journeyOrigin: MultiSearchExperiment?
) {

    fun launchSearch() {
        val arguments = Intent(context, SearchActivity::class.java)
            .putStringArrayListExtra("SEARCH_TERMS", ArrayList(searchTerms))
            .putExtra("nav_graph_id", R.navigation.multi_search_nav_graph)
            .putExtra("journey_origin", journeyOrigin)

        context.startActivity(arguments)
    }
}
