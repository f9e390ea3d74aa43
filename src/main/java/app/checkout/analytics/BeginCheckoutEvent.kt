package app.checkout.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent2
import app.analytics.EventParams
import app.checkout4.CheckoutMode
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logged when a checkout begins; calling the event with its parameters sends it.
 */
class BeginCheckoutEvent : AnalyticsEvent2(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {

    operator fun invoke(params: BeginCheckoutParams) = track(params)

    /**
     * The checkout's products (each as its own bundle under items), the screen it began from, the
     * order and its total, and how it is checked out.
     */
    class BeginCheckoutParams(
        private val items: List<CheckoutEvent.CheckoutItem>,
        private val fromScreen: FirebaseScreen,
        private val orderId: String,
        private val orderTotalAmount: String,
        private val currency: String,
        private val checkoutMode: CheckoutMode,
        private val paymentCurrency: String,
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "screen_name" to fromScreen.toString(),
            FirebaseAnalytics.Param.TRANSACTION_ID to orderId,
            FirebaseAnalytics.Param.VALUE to orderTotalAmount,
            FirebaseAnalytics.Param.CURRENCY to currency,
            "checkout_mode" to checkoutMode.v,
            "payment_currency" to paymentCurrency,
        ).apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(items.map { it.toBundle() }))
        }
    }
}
