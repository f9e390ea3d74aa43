/*
 * Defines the spg_exit_caldetia analytics event. Its nested ExitWithLocationEvent starts from
 * ChannelEvent's bundle and adds a location entry beside the channel.
 */
package valnolor

import analytics.AnalyticsEvent2
import android.os.Bundle

class CaldeTiaExitEvent : AnalyticsEvent2("spg_exit_caldetia") {
    companion object;
    class ExitWithLocationEvent(private val location: String): ChannelEvent() {
        override fun toBundle(): Bundle {
            val bundle = super.toBundle()
            bundle.putString("location", location)
            return bundle
        }
    }
}
