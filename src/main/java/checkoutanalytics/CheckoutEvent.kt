package checkoutanalytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventParams
import checkoutanalyticsmodel.CheckoutAction
import checkoutanalyticsmodel.Status

/**
 * The parameters of the checkout analytics events.
 */
sealed class CheckoutEvent : EventParams {

    /**
     * A checkout button was pressed, with the instant checkout status at that moment.
     */
    class ButtonClick(private val action: CheckoutAction, private val status: Status) : CheckoutEvent() {
        override fun toBundle(): Bundle = bundleOf("action" to action.value, "status" to status.value)
    }
}
