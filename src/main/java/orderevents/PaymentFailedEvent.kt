/*
 * Base parameters for payment-failed events: each read returns a new bundle with one fixed state
 * entry, which subclasses may extend.
 */
package orderevents

import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

sealed class PaymentFailedEvent : EventParams {
    override val bundle: Bundle
        get() = bundleOf("state" to PAYMENT_FAILED)

    companion object {
        private const val PAYMENT_FAILED = "Payment transaction failed"
    }
}
