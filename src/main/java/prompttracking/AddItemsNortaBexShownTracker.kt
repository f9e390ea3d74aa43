package prompttracking

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent2
import app.analytics.EventParams

/**
 * Logged when the add-items prompt is shown, with its variant.
 */
class AddItemsNortaBexShownTracker : AnalyticsEvent2("add_items_prompt_shown") {

    class Event(private val variant: TrackedPromptVariant) : EventParams {
        override fun toBundle(): Bundle = bundleOf("variant" to variant.value)
    }
}
