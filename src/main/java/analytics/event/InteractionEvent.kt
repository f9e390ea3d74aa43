/*
 * Deprecated base for interaction events that packs an action, a classification and an optional
 * location and index into a Bundle. Action and classification are always written, while location
 * and index are added only when non-null. The index is stored as its integer value.
 */
package analytics.event

import android.os.Bundle
import analytics2.AnalyticsIndex
import androidx.core.os.bundleOf
import analytics.params.EventParams

@Deprecated(
    "This class is retained until all events are migrated to the new implementation and " +
        "is no longer maintained or recommended for use in new development.",
    ReplaceWith("ClickInteractionEvent(classification, action, location, index)"),
)
abstract class InteractionEvent
constructor(
    private val action: String,
    private val classification: String,
    private val location: String? = null,
    private val index: AnalyticsIndex? = null,
) : EventParams {

    override fun toBundle(): Bundle {
        return bundleOf(
            "action" to action,
            "classification" to classification,
        ).apply {
            location?.let { putString("location", it) }
            // A null index leaves no "index" key at all, rather than a default of 0.
            index?.let { putInt("index", it.value) }
        }
    }

}
