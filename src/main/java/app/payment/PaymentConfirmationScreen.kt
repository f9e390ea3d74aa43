/*
 * Holds an interaction event built from the strings click_done and payment_confirmation_sspr.
 */
package app.payment

import analytics.event.InteractionEvent
import analytics4.AbstractClickEvent

class PaymentConfirmationScreen : AbstractClickEvent() {
    class PaymentConfirmationDone : InteractionEvent("click_done", "payment_confirmation_sspr")
}
