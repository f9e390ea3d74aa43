/*
 * Defines the click_pay_now analytics event and the parameters it sends. Order id, customer id and
 * order value all go as strings under fixed bundle keys.
 */
package orderevents

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ClickPayNowEvent : AnalyticsEvent2("click_pay_now") {
    companion object

    class ClickPayNowParams(
        private val orderId: String,
        private val customerId: String,
        private val orderValue: String,
    ) : EventParams {
        /**
         * Builds a new bundle on every read.
         */
        override val bundle: Bundle
            get() = bundleOf(
                "order_id" to orderId,
                "customer_id" to customerId,
                "order_value" to orderValue,
            )
    }
}
