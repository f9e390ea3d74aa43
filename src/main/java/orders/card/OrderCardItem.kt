/*
 * Models the rows of an order card list: either a header row with text, or an action row whose
 * label string and colour resources come from an action type. viewType separates the two row
 * layouts. The abstract labelRes and colorRes on ActionItem let any action row be bound the same
 * way.
 */
package orders.card

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.button.state.ButtonAction
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType

sealed class OrderCardItem(val viewType: Int) {
    companion object {
        /**
         * Every ActionItem subclass shares VIEW_TYPE_ACTION, so order and slot actions use one row
         * layout.
         */
        const val VIEW_TYPE_HEADER: Int = 1
        const val VIEW_TYPE_ACTION: Int = 2
    }

    data class HeaderItem(val text: String) : OrderCardItem(VIEW_TYPE_HEADER)

    sealed class ActionItem : OrderCardItem(VIEW_TYPE_ACTION) {
        abstract val labelRes: Int
        abstract val colorRes: Int

        data class OrderAction(val type: OrderCardActionType) : ActionItem() {
            /**
             * This when has no else branch, so it must cover every OrderCardActionType subtype;
             * adding a subtype fails to compile until it gets a label here.
             */
            @get:StringRes
            override val labelRes: Int
                get() = when (type) {
                    is OrderCardActionType.MelbeLio -> R.string.amend_order_action
                    is OrderCardActionType.CallCustomerCare -> R.string.call_customer_care_action
                    is OrderCardActionType.CancelOrder -> R.string.cancel_order_action
                    is OrderCardActionType.ChangeSlot -> R.string.change_slot_action
                    is OrderCardActionType.Checkout -> R.string.checkout_action
                    is OrderCardActionType.DiscardChanges -> R.string.discard_changes_action
                    is OrderCardActionType.PayNow -> R.string.order_card_cta_pay_now
                    is OrderCardActionType.ReOrderItems -> R.string.order_card_cta_re_order_items
                    is OrderCardActionType.SyteLor -> R.string.shop_from_this_order_action
                    is OrderCardActionType.ViewAllPreviousOrders -> R.string.order_card_cta_view_all_previous_orders
                    is OrderCardActionType.ViewOrderDetails -> R.string.order_card_cta_view_order_details
                }

            /**
             * Only CancelOrder gets the error red; for example PayNow falls to else and gets
             * wSquidInk.
             */
            @get:ColorRes
            override val colorRes: Int
                get() = when (type) {
                    is OrderCardActionType.CancelOrder -> R.color.wErrorRed
                    else -> R.color.wSquidInk
                }
        }

        data class SlotAction(val type: ButtonAction) : ActionItem() {
            @get:StringRes
            override val labelRes: Int
                get() = when (type) {
                    // Exhaustive with no else branch, so any new ButtonAction value must be mapped
                    // here. Both labels match those of the ChangeSlot and Checkout order actions.
                    ButtonAction.CHANGE_SLOT -> R.string.change_slot_action
                    ButtonAction.CHECKOUT -> R.string.checkout_action
                }

            @get:ColorRes
            override val colorRes: Int
                get() = R.color.wSquidInk
        }
    }
}
