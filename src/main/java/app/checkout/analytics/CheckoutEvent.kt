package app.checkout.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventParams
import app.linenumber.LineNumber2
import com.google.firebase.analytics.FirebaseAnalytics
import product.values.Price2
import product.values.ProductName
import product.values.Quantity2

/**
 * The parts of the checkout analytics events.
 */
object CheckoutEvent {

    /**
     * One product of a checkout event. For an amend, quantity is the change against the previous
     * order.
     */
    class CheckoutItem(
        private val id: LineNumber2,
        private val name: ProductName,
        private val price: Price2,
        private val quantity: Quantity2,
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to id.value,
            FirebaseAnalytics.Param.ITEM_NAME to name.value,
            FirebaseAnalytics.Param.PRICE to price.value,
            FirebaseAnalytics.Param.QUANTITY to quantity.value,
        )
    }
}
