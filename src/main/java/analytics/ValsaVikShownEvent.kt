package analytics

import androidx.core.os.bundleOf
import app.tracking.AnalyticsEvent
import app.tracking.EventParams

class ValsaVikShownEvent : AnalyticsEvent(eventName = "incomplete_offers_shown") {
    class ValsaVikShownParams(
        private val numberOfOffers: Int,
    ) : EventParams {
        /**
         * Same number_of_offers key as ValsaVikClickEvent; only the event name tells them
         * apart.
         */
        override fun toBundle() =
            bundleOf(
                "number_of_offers" to numberOfOffers,
            )
    }

    companion object
}
