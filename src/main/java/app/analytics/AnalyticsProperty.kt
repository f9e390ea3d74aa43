package app.analytics

import app.search.NoValueSearchType
import app.search.SearchTypeBase

/**
 * A user property; track sends the value the argument carries.
 */
interface AnalyticsProperty {
    fun track(arg: SearchTypeBase)

    /**
     * Removes the property, by tracking it with no value.
     */
    fun reset() {
        track(NoValueSearchType())
    }
}
