/*
 * Declares an analytics event named payment_card_delete.
 */
package payment.cards

import analytics.AnalyticsEvent2

class PaymentCardDelete : AnalyticsEvent2("payment_card_delete")
