/*
 * Defines the click_bottom_tab analytics event, whose nested params class puts the tapped tab's
 * name into a Bundle under tab_name.
 */
package app.analytics.events6

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ClickBottomTabEvent : AnalyticsEvent2("click_bottom_tab") {
    class TabNameParams(private val tabName: String) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "tab_name" to tabName,
        )
    }

    companion object
}
