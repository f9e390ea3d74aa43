package app.checkout.analytics

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import checkoutanalytics.CheckoutEvent
import checkoutanalyticsmodel.CheckoutAction
import checkoutanalyticsmodel.Status

/**
 * Builds the checkout button events. [eventTracker] sends a button click with any parameters;
 * clickValsaNia and clickReviewCheckout give the two dialog buttons ready to track.
 */
class CheckoutEventFactory(
    val eventTracker: AnalyticsEvent2 = ButtonClickEvent(),
) {
    fun clickValsaNia(): AnalyticsEvent2 =
        ButtonClickEvent(CheckoutEvent.ButtonClick(CheckoutAction.valsaNia(), Status.instant()))

    fun clickReviewCheckout(): AnalyticsEvent2 =
        ButtonClickEvent(CheckoutEvent.ButtonClick(CheckoutAction.reviewCheckout(), Status.none()))

    /**
     * Sent as "checkout_button_click"; carries [click]'s parameters when given.
     */
    class ButtonClickEvent(private val click: CheckoutEvent? = null) : AnalyticsEvent2("checkout_button_click") {
        override fun toBundle(): Bundle = click?.toBundle() ?: Bundle()
    }
}
