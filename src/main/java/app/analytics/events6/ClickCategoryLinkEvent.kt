/*
 * Defines the click_category_link analytics event, whose nested params class puts the pressed
 * category button's name into a Bundle under category_button_name.
 */
package app.analytics.events6

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ClickCategoryLinkEvent : AnalyticsEvent2("click_category_link") {
    class CategoryButtonParams(private val buttonName: String) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "category_button_name" to buttonName
        )
    }

    companion object
}
