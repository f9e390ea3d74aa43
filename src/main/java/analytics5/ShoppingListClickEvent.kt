/*
 * Declares the shopping_list_click analytics event, whose parameters put the classification's
 * value under the classification key.
 */
package analytics5

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.EventParams
import androidx.core.os.bundleOf
import app.search.Classification

class ShoppingListClickEvent : AnalyticsEvent("shopping_list_click") {

    companion object

    class ClickParams(
        private val classification: Classification
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "classification" to classification.value
        )
    }

}
