/*
 * Click event for the meatball menu under the homescreen_completed_order feature; the Bundle
 * always sets feature and element1 to fixed strings, so only index varies between instances.
 */
package app.analytics.events4

import analytics4.FeatureElementClickEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class MeatballMenuEvent(private val index: Int) : FeatureElementClickEvent() {
    override fun toBundle(): Bundle {
        return bundleOf(
            FEATURE to COMPLETED_ORDER,
            ELEMENT1 to ORDER_CARD_MENU,
            "index" to index,
        )
    }

    companion object {
        private const val FEATURE = "feature"
        private const val ELEMENT1 = "element1"
        private const val COMPLETED_ORDER = "homescreen_completed_order"
        private const val ORDER_CARD_MENU = "meatball_menu"
    }
}
