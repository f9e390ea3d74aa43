/*
 * Defines the spg_connection_lost analytics event and a nested bundle that adds the connectivity
 * type's value, under the key connectivity, to the base ChannelEvent bundle.
 */
package caldetia.events

import analytics.AnalyticsEvent
import android.os.Bundle
import network2.ConnectivityType
import valnolor.ChannelEvent

internal class ConnectionLostEvent : AnalyticsEvent("spg_connection_lost") {
    companion object

    internal class ConnectivityBundle(private val connectivityType: ConnectivityType) : ChannelEvent() {
        override fun toBundle(): Bundle {
            return super.toBundle().apply {
                putString("connectivity", connectivityType.value)
            }
        }
    }
}
