/*
 * Defines the click_category_carousel event and its parameter class, which packs a category's id,
 * name and position into a Bundle for tracking.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2
import tracking.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ClickCyleRenEvent : AnalyticsEvent2("click_category_carousel") {
    companion object

    class CategoryClickParams(private val categoryId: String, private val categoryName: String, private val index: Int) :
        EventParams {
        /**
         * Keys are fixed strings, and index is stored as an Int value, not as text.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "category_id" to categoryId,
                "category_name" to categoryName,
                "index" to index
            )
        }
    }
}
