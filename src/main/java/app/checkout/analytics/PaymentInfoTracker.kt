/*
 * Sends add_payment_info through the tracking package's AnalyticsEvent base, not AnalyticsEvent2,
 * with an order id, a numeric amount and a currency.
 */
package app.checkout.analytics

import androidx.core.os.bundleOf
import app.tracking.AnalyticsEvent
import app.tracking.EventParams
import com.alrato.sdk.domain.core.product.CurrencyCode
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the transaction of a placed order: its order id, estimated total and currency.
 */
class PaymentInfoTracker : AnalyticsEvent(eventName = FirebaseAnalytics.Event.ADD_PAYMENT_INFO) {
    class PaymentInfoParams(
        private val orderId: String,
        private val amount: Float,
        private val currencyCode: CurrencyCode,
    ) : EventParams {
        /**
         * The Float amount is widened to Double for the value parameter. The currency is sent as
         * currencyCode's name.
         */
        override fun toBundle() =
            bundleOf(
                FirebaseAnalytics.Param.TRANSACTION_ID to orderId,
                FirebaseAnalytics.Param.VALUE to amount.toDouble(),
                FirebaseAnalytics.Param.CURRENCY to currencyCode.name,
            )
    }

    /**
     * The companion declares no members; it gives companion extensions a receiver on
     * PaymentInfoTracker.
     */
    companion object
}
