/*
 * Declares the multi_search analytics event, whose parameters always carry the search term count
 * and optionally the journey origin label.
 */
package analytics5

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.EventParams
import app.search.MultiSearchExperiment

class MultiSearchEvent : AnalyticsEvent("multi_search") {

    companion object

    class MultiSearchParams(
        private val searchNumberOfTerms: Int,
        private val journeyOrigin: MultiSearchExperiment?,
    ): EventParams {
        override fun toBundle(): Bundle = Bundle().apply {
            putInt("search_number_of_terms", searchNumberOfTerms)
            // The origin key is written only when an origin exists, for example (3, null) gives a
            // bundle with just search_number_of_terms = 3.
            journeyOrigin?.let { putString("journey_origin", it.label) }
        }
    }
}
