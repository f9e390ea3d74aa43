/*
 * Builds the parameter bundle for a click_interaction analytics event from a required
 * classification and action, plus an optional location and index.
 */
package analytics4

import analytics.AnalyticsEvent
import analytics2.AnalyticsIndex
import androidx.core.os.bundleOf

open class ClickInteractionEvent(
    private val classification: String,
    private val action: String,
    private val location: String? = null,
    private val index: AnalyticsIndex? = null,
) : AnalyticsEvent("click_interaction") {
    override fun toBundle() = bundleOf("classification" to classification, "action" to action)
        .apply {
            // A null location or index leaves its key out of the bundle entirely.
            location?.let { putString("location", it) }
            index?.let { putInt("index", it.value) }
        }
}
