/*
 * Click event for an option picked from the meatball menu of the homescreen_completed_order
 * feature: the Bundle fixes feature and element1, puts the chosen action in element2 and adds the
 * card index.
 */
package app.analytics.events4

import analytics4.FeatureElementClickEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class OrderCardActionEvent(
    private val item: OrderCardActionType2,
    private val index: Int
) : FeatureElementClickEvent() {
    /**
     * value is what goes into element2; for example, CANCEL_ORDER at index 2 yields element1 =
     * meatball_menu, element2 = cancel_order, index = 2.
     */
    enum class OrderCardActionType2(val value: String) {
        VIEW_ORDER_DETAILS("view_order_details"),
        SHOP_FROM_THIS_ORDER("shop_from_this_order"),
        VIEW_ALL_PREVIOUS_ORDERS("view_all_previous_orders"),
        AMEND_ORDER("amend_order"),
        CANCEL_ORDER("cancel_order")
    }

    override fun toBundle(): Bundle {
        return bundleOf(
            FEATURE to COMPLETED_ORDER,
            ELEMENT1 to ORDER_CARD_MENU,
            "element2" to item.value,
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
