/*
 * Defines the "sort" analytics event, whose parameters write the sort type into a Bundle, plus the
 * search term when one is present.
 */
package search.analytics.events

import android.os.Bundle
import com.alrato.analytics.firebase.models.SearchTerm
import tracking.AnalyticsEvent2
import tracking.EventParams

class SortEvent : AnalyticsEvent2("sort") {

    companion object

    class SortParams(private val sortType: String, private val searchTerm: SearchTerm?) : EventParams {

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("sort_type", sortType)
                // A null term leaves out the key rather than storing an empty value.
                searchTerm?.let { putString("search_term", it.value) }
            }
        }
    }
}
