package selfserve

import app.analytics.events4.ClickIconEvent
import app.analytics.events4.HomescreenModuleImpressionEvent

/**
 * Reports the payment resolution card of a failed self-serve payment: its impression, and the
 * click that opens the payment of that order.
 */
class SelfServePaymentResolutionEventsDelegate : SelfServePaymentResolutionEvents {
    override fun onPaymentResolutionClicked(orderId: String, orderValue: String) {
        ClickIconEvent().track(ClickIconEvent.Params(PAY_NOW_ICON))
    }

    override fun onPaymentResolutionViewed() {
        HomescreenModuleImpressionEvent().track(HomescreenModuleImpressionEvent.ModuleImpressionParams(MODULE_NAME, 0))
    }

    private companion object {
        const val PAY_NOW_ICON = "pay_now"
        const val MODULE_NAME = "payment_resolution"
    }
}
