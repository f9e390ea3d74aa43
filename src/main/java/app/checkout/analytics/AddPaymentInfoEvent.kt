/*
 * Sends Firebase's standard add_payment_info event. Its parameter class turns an order's id,
 * costs, checkout mode and currency into the bundle that goes with the event.
 */
package app.checkout.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent2
import app.analytics.EventParams
import app.checkout4.CheckoutMode
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logged when the payment step of a checkout is reached.
 */
class AddPaymentInfoEvent : AnalyticsEvent2(FirebaseAnalytics.Event.ADD_PAYMENT_INFO) {

    /**
     * Both costs are kept as already formatted strings and are sent as text, not numbers. The item
     * total goes under the custom key item_total and the overall total under the standard value
     * key.
     */
    class AddPaymentInfoParams(
        private val orderId: String,
        private val itemTotalEstimatedCost: String,
        private val totalEstimatedCost: String,
        private val checkoutMode: CheckoutMode,
        private val currency: String,
    ) : EventParams {
        /**
         * The checkout mode is reported by its v field, not by the mode object itself.
         */
        override fun toBundle(): Bundle = bundleOf(
            FirebaseAnalytics.Param.TRANSACTION_ID to orderId,
            "item_total" to itemTotalEstimatedCost,
            FirebaseAnalytics.Param.VALUE to totalEstimatedCost,
            "checkout_mode" to checkoutMode.v,
            FirebaseAnalytics.Param.CURRENCY to currency,
        )
    }
}
