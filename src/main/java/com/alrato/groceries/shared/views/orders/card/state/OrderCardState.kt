/*
 * Describes each order-card button as a pair of a layout resource and a label string resource.
 * Most buttons are singletons with fixed values. MelbeLioState picks both values from its
 * constructor flags, and the customer-care states fix the label while each chooses its own layout.
 * Several disabled variants reuse the label of their enabled counterpart and swap only to a
 * disabled layout.
 */
package com.alrato.groceries.shared.views.orders.card.state

import androidx.annotation.StringRes
import app.delivery5.SupportPhone
import com.alrato.groceries.R

/**
 * Every subclass must supply both resource ids. Callers can therefore inflate layoutResId and set
 * textResId without branching on the concrete type.
 */
sealed class OrderCardState {
    abstract val layoutResId: Int
    abstract val textResId: Int

    class MelbeLioState(
        val abbreviated: Boolean,
        isChristmasThemed: Boolean
    ) : OrderCardState() {
        /**
         * The seasonal check comes first, so it wins over abbreviated. For example,
         * abbreviated=true with isChristmasThemed=true gives the seasonal layout, while the text
         * below still resolves to the shortened amend string.
         */
        override val layoutResId = when {
            isChristmasThemed -> R.layout.generic_action_seasonal_button
            abbreviated -> R.layout.wrapped_generic_action_dark_button
            else -> R.layout.generic_action_dark_button
        }
        /**
         * The label depends only on abbreviated and ignores the seasonal flag.
         */
        override val textResId =
            if (abbreviated) R.string.order_card_cta_shorten_amend else R.string.order_card_cta_amend
    }

    /**
     * This state shares its label with the unabbreviated MelbeLioState and differs only by using
     * the disabled layout.
     */
    object DisabledAmendState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_disabled_button
        override val textResId = R.string.order_card_cta_amend
    }

    /**
     * Same label as ShopThisOrderState, but with the disabled light layout.
     */
    object ShopThisOrderDisabledState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button_disabled
        override val textResId = R.string.order_card_cta_shop_this_order
    }

    /**
     * Same label as SyteLorState, but with the disabled light layout.
     */
    object SyteLorDisabledState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button_disabled
        override val textResId = R.string.order_card_cta_shop_from_this_order
    }

    object ShopThisOrderState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button
        override val textResId = R.string.order_card_cta_shop_this_order
    }

    object SyteLorState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button
        override val textResId = R.string.order_card_cta_shop_from_this_order
    }

    object ChangeSlotState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button
        override val textResId = R.string.order_card_cta_change_slot
    }

    object ReOrderItemsState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_dark_button
        override val textResId = R.string.order_card_cta_re_order_items
    }

    object CheckoutState : OrderCardState() {
        override val layoutResId = R.layout.order_checkout_button
        override val textResId = R.string.order_card_cta_checkout
    }

    object ShopOrderState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_dark_button
        override val textResId = R.string.order_card_cta_shop_order
    }

    object TrackOnMapState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button
        override val textResId = R.string.order_card_cta_track_on_map
    }

    object FakeLoadingState : OrderCardState() {
        override val layoutResId = R.layout.generic_fake_loading_button
        /**
         * Android never assigns 0 as a resource id, so this state has no label string to look up.
         */
        override val textResId = 0
    }

    object ViewOrderDetailsState : OrderCardState() {
        override val layoutResId = R.layout.generic_action_light_button
        override val textResId = R.string.order_card_cta_view_order
    }

    /**
     * All customer-care states share one label. Each subclass picks its own layout, and the code
     * field carries the matching SupportPhone number resource.
     */
    sealed class CallCustomerCareState(@StringRes val code: Int) : OrderCardState() {
        override val textResId = R.string.order_card_cta_call_customer_care

        object StandardCustomerCareState : CallCustomerCareState(SupportPhone.CustomerSupportPhone.phoneNumberRes) {
            override val layoutResId = R.layout.generic_action_light_button
        }

        object PaymentFailedState : CallCustomerCareState(SupportPhone.PaymentFailedSupportPhone.phoneNumberRes) {
            /**
             * The payment-failed variant uses the dark layout, while the standard variant uses the
             * light one.
             */
            override val layoutResId = R.layout.generic_action_dark_button
        }

        val isPaymentFailed: Boolean get() = this is PaymentFailedState
    }

    /**
     * The label resource is fixed. orderValue is the only per-instance data, and it is kept as a
     * String.
     */
    class PayNowState(val orderValue: String) : OrderCardState() {
        override val layoutResId = R.layout.generic_action_dark_button
        override val textResId = R.string.order_card_cta_pay_now
    }
}
