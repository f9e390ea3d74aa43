/*
 * Defines the modal_closed event with its dismissal parameters.
 */
package orderevents

import analytics.AnalyticsEvent2
import android.os.Bundle

class ModalClosedEvent : AnalyticsEvent2("modal_closed") {
    class ModalDismissedEvent : PaymentFailedEvent() {
        companion object {
        }

        override val bundle: Bundle
            get() =
                super.bundle.apply {
                    putString(
                        "action",
                        "Dismiss",
                    )
                }
    }
}
