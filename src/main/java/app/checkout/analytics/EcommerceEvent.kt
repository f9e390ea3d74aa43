package app.checkout.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventParams
import app.checkout4.CheckoutLabel
import app.checkout4.CheckoutMode
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The parameters shared by the purchase events.
 */
object EcommerceEvent {

    /**
     * A placed or amended order: where it was placed from, its totals, how it was checked out and
     * its products (each as its own bundle under items).
     */
    class PurchaseParams(
        private val screen: FirebaseScreen?,
        private val eventContext: String,
        private val orderId: String,
        private val orderTotal: Float,
        private val orderCurrency: String,
        private val checkoutMode: CheckoutMode,
        private val checkoutType: String,
        private val paymentType: CheckoutLabel,
        private val paymentMethod: String,
        private val items: List<CheckoutEvent.CheckoutItem>,
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "screen_name" to screen?.toString(),
            "event_context" to eventContext,
            FirebaseAnalytics.Param.TRANSACTION_ID to orderId,
            FirebaseAnalytics.Param.VALUE to orderTotal.toDouble(),
            FirebaseAnalytics.Param.CURRENCY to orderCurrency,
            "checkout_mode" to checkoutMode.v,
            "checkout_type" to checkoutType,
            FirebaseAnalytics.Param.PAYMENT_TYPE to paymentType.value,
            "payment_method" to paymentMethod,
        ).apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(items.map { it.toBundle() }))
        }
    }
}
