/*
 * Defines the homescreen_module_click event. Params bundles the module name and the numeric value
 * of its AnalyticsIndex under homescreen_module_name and index.
 */
package app.analytics.events4

import analytics2.AnalyticsIndex
import androidx.core.os.bundleOf
import app.analytics.base.AnalyticsEvent2
import app.analytics.base.EventParams

class HomeScreenModuleClickEvent : AnalyticsEvent2(eventName = "homescreen_module_click") {

    companion object Companion

    class Params(
        private val name: String,
        private val index: AnalyticsIndex
    ) : EventParams {
        override fun toBundle() = bundleOf(
            "homescreen_module_name" to name,
            "index" to index.value
        )
    }
}
