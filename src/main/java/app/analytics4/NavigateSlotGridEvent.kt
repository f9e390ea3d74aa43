/*
 * Defines the navigate_slot_grid analytics event, whose single parameter, the navigation method
 * string, toBundle puts under navigation_method.
 */
package app.analytics4

import app.analytics.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf

class NavigateSlotGridEvent : Analytics.AnalyticsEvent2("navigate_slot_grid") {
    companion object

    internal class NavigateSlotGridParams(
        private val navigationMethod: String,
    ) : Analytics.EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "navigation_method" to navigationMethod,
        )
    }
}
