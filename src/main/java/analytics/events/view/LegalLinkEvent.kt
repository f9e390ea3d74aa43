package analytics.events.view

import android.os.Bundle
import app.analytics8.CallToActionEvent
import campaign.CtaTracking
import campaign.CtaType

/** GA4 event for legal link clicks */
class LegalLinkEvent : CallToActionEvent() {

    /** class containing params for event */
    class LegalLinkParams(
        private val element: String,
    ) : CtaTracking(type = CtaType.CTA_TYPE_LINK, target = "legal") {
        /**
         * Type is always link and target always "legal", so only the element name varies.
         */
        override fun toBundle(): Bundle = super.toBundle().apply {
            putString("element_name", element)
        }
    }

    companion object
}
