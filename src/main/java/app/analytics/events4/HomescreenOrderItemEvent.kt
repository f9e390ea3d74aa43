/*
 * Feature element click for the homescreen_completed_order feature: the Bundle carries the
 * feature, the chosen OrderItemAction string as element1, and the card's index.
 */
package app.analytics.events4

import analytics4.FeatureElementClickEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class HomescreenOrderItemEvent(private val item: OrderItemAction, private val index: Int) :
    FeatureElementClickEvent() {
    /**
     * Only value reaches the Bundle; for example, CHANGE_SLOT at index 1 sends element1 =
     * change_slot and index = 1.
     */
    enum class OrderItemAction(val value: String) {
        SHOP_THIS_ORDER("shop_this_order"),
        CHECKOUT("checkout"),
        CHANGE_SLOT("change_slot"),
        AMEND_ORDER("amend_order")
    }

    override fun toBundle(): Bundle {
        return bundleOf(
            FEATURE to COMPLETED_ORDER,
            ELEMENT1 to item.value,
            "index" to index,
        )
    }

    companion object {
        private const val FEATURE = "feature"
        private const val ELEMENT1 = "element1"
        private const val COMPLETED_ORDER = "homescreen_completed_order"
    }
}
