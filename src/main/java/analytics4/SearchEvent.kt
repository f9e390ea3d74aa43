/*
 * Defines the search analytics event and its payload, which turns a search type, result count and
 * optional term, journey origin and experiment into a bundle of string values.
 */
package analytics4

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import app.search.MultiSearchExperiment
import app.search.SearchExperiment
import app.search.SearchType2
import com.alrato.analytics.firebase.models.SearchTerm

class SearchEvent : AnalyticsEvent2("search") {
    companion object

    class SearchPayload(
        private val searchTerm: SearchTerm?,
        private val searchType: SearchType2,
        private val numberOfResults: Int,
        private val journeyOrigin: MultiSearchExperiment? = null,
        private val experiment: SearchExperiment? = null,
    ) : EventParams {
        override fun toBundle() = Bundle().apply {
            putString("search_type", searchType.description)
            // The count is sent as a string, so zero results are sent as "0".
            putString("search_number_of_results", numberOfResults.toString())
            // Each optional part adds its keys only when it is non-null, so a missing experiment
            // drops both the id and the name.
            searchTerm?.let { putString("search_term", it.value) }

            journeyOrigin?.let { putString("journey_origin", it.label) }

            experiment?.let {
                putString("search_experiment_id", it.id)
                putString("search_experiment_name", it.name)
            }
        }
    }
}
