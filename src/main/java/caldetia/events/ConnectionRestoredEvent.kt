/*
 * Defines the spg_connection_restored analytics event and its connectivity-carrying bundle.
 */
package caldetia.events

import analytics.AnalyticsEvent
import android.os.Bundle
import network2.ConnectivityType
import valnolor.ChannelEvent

internal class ConnectionRestoredEvent : AnalyticsEvent("spg_connection_restored") {
    companion object

    internal class RestoredConnectivityBundle(private val connectivityType: ConnectivityType) : ChannelEvent() {
        override fun toBundle(): Bundle {
            // Starts from the parent bundle so its entries stay, then adds the connectivity value
            // under the key connectivity.
            return super.toBundle().apply {
                putString("connectivity", connectivityType.value)
            }
        }
    }
}
