package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.tooltip.TooltipAction

/**
 * Sent when the user closes or advances an onboarding tooltip: which tooltip, and whether the
 * action accepted or skipped it.
 */
class TooltipInteractionEventTracker : AnalyticsEvent("tooltip_interaction") {
    class TooltipEvent(
        private val tooltipName: String,
        private val action: TooltipAction,
    ) : EventParams {
        override fun toBundle(): Bundle =
            bundleOf(
                "tooltip_name" to tooltipName,
                "action" to action.description,
            )
    }
}
