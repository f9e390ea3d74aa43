/*
 * Implements the payment-failed actions by tracking analytics only. Paying now records the order,
 * customer and value, while calling customer care records the payment-failed state.
 */
package orderevents

import app.account4.CustomerIdProvider

class PaymentFailedActionsImpl(
    private val getCustomerId: CustomerIdProvider,
    private val callPaymentFailedCustomerCareEventTracker: CallCustomerCareEvent,
    private val clickPayNowEventTracker: ClickPayNowEvent
) : PaymentFailedActions {

    override fun clickPayNow(orderId: String, orderValue: String) {
        // The customer id is fetched on each call and sent in its string form.
        val analyticsParams = ClickPayNowEvent.ClickPayNowParams(
            orderId, getCustomerId().toString(), orderValue
        )
        clickPayNowEventTracker.track(analyticsParams)
    }

    override fun callCustomerCare() {
        callPaymentFailedCustomerCareEventTracker.track(CallCustomerCareEvent.CallPaymentFailedCustomerCareEvent())
    }
}
