package prompttracking

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent2
import app.analytics.EventParams

/**
 * Logged when a button of the add-items prompt is pressed, with the button and the variant.
 */
class AddItemsNortaBexClickTracker : AnalyticsEvent2("add_items_prompt_click") {

    class Event(private val state: TrackedPromptState, private val variant: TrackedPromptVariant) : EventParams {
        override fun toBundle(): Bundle = bundleOf("button" to state.value, "variant" to variant.value)
    }
}
