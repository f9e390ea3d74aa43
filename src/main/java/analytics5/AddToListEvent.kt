/*
 * Declares the shopping-list add-to-list analytics event and its optional parameters, which carry
 * the journey origin label.
 */
package analytics5

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.EventParams
import androidx.core.os.bundleOf
import app.search.MultiSearchExperiment

class AddToListEvent : AnalyticsEvent("shopping_list_add_to_list") {

    companion object

    class AddToListParams(
        private val journeyOrigin: MultiSearchExperiment?,
    ) : EventParams {
        /**
         * A null origin yields an empty bundle, so the journey_origin key is then absent.
         */
        override fun toBundle(): Bundle =
            if (journeyOrigin != null) {
                bundleOf("journey_origin" to journeyOrigin.label)
            } else {
                bundleOf()
            }
    }
}
