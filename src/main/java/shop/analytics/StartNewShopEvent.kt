/*
 * Defines the start-new-shop analytics event and a channel event that adds a classification string
 * to its bundle.
 */
package shop.analytics

import analytics.AnalyticsEvent
import android.os.Bundle
import valnolor.ChannelEvent

class StartNewShopEvent : AnalyticsEvent("spg_start_new_shop") {
    public companion object {}

    public class ClassificationEvent(private val classification: String) : ChannelEvent() {
        public override fun toBundle(): Bundle {
            // Extends the base bundle rather than replacing it.
            val bundle = super.toBundle()
            bundle.putString("classification", classification)
            return bundle
        }
    }
}
