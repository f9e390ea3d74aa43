/*
 * Defines the homescreen_module_impression event and its parameters, which record a home module's
 * name under homescreen_module_name and its position under index.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2
import tracking.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class HomescreenModuleImpressionEvent : AnalyticsEvent2("homescreen_module_impression") {
    companion object

    class ModuleImpressionParams(
        private val name: String,
        private val index: Int) : EventParams {
        /**
         * The index is stored as an Int, so the position keeps its numeric type.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "homescreen_module_name" to name,
                "index" to index
            )
        }
    }

}
