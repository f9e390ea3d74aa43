/*
 * Events a checkout flow emits: an order confirmed along with its confirmation data, or a
 * dismissal.
 */
package com.alrato.groceries.features.evbetec

import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData

sealed interface CheckoutEvent {
    class OrderConfirmed(val data: OrderConfirmationData) : CheckoutEvent
    object Dismissed : CheckoutEvent
}
