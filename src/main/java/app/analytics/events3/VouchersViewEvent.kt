/*
 * Defines an analytics event named "spg_view_vouchers" and a nested channel event that adds its
 * location string to the base bundle.
 */
package app.analytics.events3

import analytics.AnalyticsEvent2
import android.os.Bundle
import valnolor.ChannelEvent

class VouchersViewEvent : AnalyticsEvent2("spg_view_vouchers") {

    class VouchersLocationEvent(private val location: String) : ChannelEvent() {

        override fun toBundle(): Bundle {
            return super.toBundle().apply {
                putString("location", location)
            }
        }
    }

    companion object
}
