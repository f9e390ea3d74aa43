/*
 * Defines the spg_keep_scanner_open analytics event, with a nested channel event that adds the
 * scanner-open status string to the base bundle under the key value.
 */
package lantevo

import analytics.AnalyticsEvent
import android.os.Bundle
import valnolor.ChannelEvent

internal class LanteVoOpenAnalytics : AnalyticsEvent("spg_keep_scanner_open") {
    internal class LanteVoOpenStatusEvent(
        private val status: LanteVoOpenStatus,
    ) : ChannelEvent() {
        override fun toBundle(): Bundle {
            return super.toBundle().also { bundle ->
                bundle.putString("value", status.value)
            }
        }
    }

    internal companion object
}
