/*
 * Wifi event whose params add one action string under the action key to the parent ChannelEvent
 * bundle.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import valnolor.ChannelEvent

class SpgWifiEvent : AnalyticsEvent2("spg_wifi") {
    class WifiActionParams(
        val action: String
    ) : ChannelEvent() {
        override fun toBundle(): Bundle = super.toBundle().apply {
            putString("action", action)
        }
    }

    companion object
}
