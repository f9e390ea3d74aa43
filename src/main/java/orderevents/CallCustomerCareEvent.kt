/*
 * Customer care call event; its nested parameters reuse the payment-failed state bundle.
 */
package orderevents

import analytics.AnalyticsEvent2

class CallCustomerCareEvent : AnalyticsEvent2("call_customer_care") {
    class CallPaymentFailedCustomerCareEvent : PaymentFailedEvent()
}
