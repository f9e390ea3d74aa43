/*
 * Analytics event named click_mega_menu whose bundle holds one classification entry, e.g.
 * "Navigation Button: Offers" for Offers.
 */
package app.tracking

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf

class MegaMenuClickEvent(private val classification: String): AnalyticsEvent("click_mega_menu") {
    override fun toBundle() = bundleOf(
        "classification" to "Navigation Button: $classification"
    )
}
