/*
 * Analytics event named click_benefits_carousel, whose nested Parameters carry a module name and a
 * position index.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2
import analytics.EventParams
import androidx.core.os.bundleOf

class ClickBenefitsCarouselEvent(
) : AnalyticsEvent2("click_benefits_carousel") {
    companion object

    class Parameters(
        private val moduleName: String,
        private val index: Int,
    ) : EventParams {

        /**
         * Builds a two-entry Bundle in which index stays an Int rather than a string.
         */
        override fun toBundle() = bundleOf(
            "loyalty_hub_module_name" to moduleName,
            "index" to index,
        )
    }
}
