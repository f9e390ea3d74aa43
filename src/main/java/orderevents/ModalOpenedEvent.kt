/*
 * Defines the modal_opened event and its payment-failed parameters.
 */
package orderevents

import analytics.AnalyticsEvent2

class ModalOpenedEvent : AnalyticsEvent2("modal_opened") {
    class ModalOpenedPaymentFailedEvent : PaymentFailedEvent()
}
