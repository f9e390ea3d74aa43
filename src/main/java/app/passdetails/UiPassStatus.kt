/*
 * Models a pass's display status. Each subclass passes its own date, and any cooling period
 * message, up to the shared date and refundableMessage, so callers can read both without checking
 * the subtype. PaymentFailed always sets the message to null.
 */
package app.passdetails

internal sealed class UiPassStatus(
    val date: String,
    val refundableMessage: String?
) {
    data class Active(
        val nextPaymentDate: String,
        val coolingPeriodMessage: String?
    ) : UiPassStatus(
        nextPaymentDate,
        coolingPeriodMessage
    )

    data class RenewalCancelled(
        val expiryDate: String,
        val coolingPeriodMessage: String?
    ) : UiPassStatus(
        expiryDate,
        coolingPeriodMessage
    )

    data class PaymentFailed(
        val previousRenewalDate: String
    ) : UiPassStatus(
        previousRenewalDate,
        refundableMessage = null
    )
}
