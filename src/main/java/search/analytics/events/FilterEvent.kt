/*
 * Defines the "filter" analytics event and its parameters, which toBundle writes out as string
 * values. The constructor is private, so the companion's invoke operator is the only way to build
 * FilterParams.
 */
package search.analytics.events

import android.os.Bundle
import com.alrato.analytics.firebase.models.SearchTerm
import filter.FilterCount
import filter.FilterGroupLabel
import filter.FilterValue
import tracking.AnalyticsEvent2
import tracking.EventParams

class FilterEvent : AnalyticsEvent2("filter") {

    companion object

    class FilterParams private constructor(private val label: String, private val type: String, private val searchTerm: SearchTerm?, private val numberOfResults: Int) : EventParams {

        companion object {
            /**
             * The value's _value becomes the label, the group's _value becomes the type, and the
             * expected count is kept as an Int.
             */
            operator fun invoke(filterField: FilterGroupLabel, filterValue: FilterValue, searchTerm: SearchTerm?, expectedResults: FilterCount) =
                FilterParams(filterValue._value, filterField._value, searchTerm, expectedResults.value)
        }

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("filter_label", label)
                putString("filter_type", type)
                // With no search term, the key is left out of the bundle.
                searchTerm?.let { putString("search_term", it.value) }
                // The count is stored as a string, for example 42 becomes "42".
                putString("search_number_of_results", numberOfResults.toString())
            }
        }
    }
}
