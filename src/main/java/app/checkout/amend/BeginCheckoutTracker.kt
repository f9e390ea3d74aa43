/*
 * Sends a begin-checkout analytics event when an order amendment is submitted, built from the
 * changed products and the difference in the trolley total. The single override maps the products
 * into checkout items, reads the order id, currency and mode from the updated trolley, and passes
 * the finished parameters to the injected event. The event is invoked as a function.
 */
package app.checkout.amend

import app.checkout.analytics.BeginCheckoutEvent
import app.checkout.analytics.CheckoutEvent
import app.checkout.analytics.CheckoutProduct
import app.checkout4.CheckoutMode
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.sdk.services.orders.model.OrderDetails

class BeginCheckoutTracker(
    private val beginCheckoutEventTracker: BeginCheckoutEvent
) : MelbeLioProcessor() {

    /**
     * Each item carries its quantity delta rather than an absolute quantity, and totalsDelta is
     * sent as text, so a total change of 2.5 is reported as "2.5".
     */
    override suspend fun submitAmendment(
        firebaseScreen: FirebaseScreen,
        previousOrder: OrderDetails?,
        updatedTrolley: CachedTrolley,
        items: List<CheckoutProduct>,
        totalsDelta: Float,
        isValsaNia: Boolean
    ) {
        // Currency and payment currency read the same trolley field. Each falls back to an empty
        // string when the totals, the estimated cost or the currency code is null, and a null
        // order id falls back the same way.
        beginCheckoutEventTracker(
            BeginCheckoutEvent.BeginCheckoutParams(
                items = items.map { trolleyItem ->
                    CheckoutEvent.CheckoutItem(
                        id = trolleyItem.id,
                        name = trolleyItem.name,
                        price = trolleyItem.price,
                        quantity = trolleyItem.quantityDelta
                    )
                },
                fromScreen = firebaseScreen,
                orderId = updatedTrolley.orderId.orEmpty(),
                orderTotalAmount = totalsDelta.toString(),
                currency = updatedTrolley.trolleyTotals?.totalEstimatedCost?.currencyCode?.name.orEmpty(),
                checkoutMode = when {
                    // When isValsaNia is true it takes precedence and the trolley's amending flag
                    // is ignored. Otherwise the mode comes from isAmendingOrder.
                    isValsaNia -> CheckoutMode.valsaNiaAmend
                    else -> CheckoutMode.forAmendingFlag(
                        isAmendingOrder = updatedTrolley.isAmendingOrder,
                    )
                },
                paymentCurrency = updatedTrolley.trolleyTotals?.totalEstimatedCost?.currencyCode?.name.orEmpty()
            )
        )
    }
}
