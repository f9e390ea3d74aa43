/*
 * Defines the click_icon event. Its Params put the given icon name into a bundle under icon_name.
 */
package app.analytics.events4

import androidx.core.os.bundleOf
import app.analytics.base.AnalyticsEvent2
import app.analytics.base.EventParams

class ClickIconEvent : AnalyticsEvent2("click_icon") {

    companion object Companion

    class Params(
        private val icon: String
    ) : EventParams {
        override fun toBundle() = bundleOf("icon_name" to icon)
    }
}
