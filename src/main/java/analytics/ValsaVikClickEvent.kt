package analytics

import androidx.core.os.bundleOf
import app.tracking.AnalyticsEvent
import app.tracking.EventParams

class ValsaVikClickEvent : AnalyticsEvent(eventName = "incomplete_offers_click") {
    class ValsaVikClickParams(
        private val numberOfOffers: Int,
    ) : EventParams {
        /**
         * Same number_of_offers key as ValsaVikShownEvent; only the event name tells them
         * apart.
         */
        override fun toBundle() =
            bundleOf(
                "number_of_offers" to numberOfOffers,
            )
    }

    companion object
}
