/*
 * Defines the saver_slot_shown analytics event, reporting in one parameter whether saver slots
 * were shown.
 */
package app.analytics4

import app.analytics.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf

class SaverSlotShownEvent : Analytics.AnalyticsEvent2("saver_slot_shown") {
    companion object

    internal class SaverSlotShownParams(
        private val areSaverSlotsShown: Boolean,
    ) : Analytics.EventParams {
        /**
         * The flag is sent as the string YES or NO rather than a Boolean, so true becomes YES and
         * false becomes NO.
         */
        private fun Boolean.toYesNo(): String = when (this) {
            true -> "YES"
            false -> "NO"
        }

        override fun toBundle(): Bundle = bundleOf(
            "saver_slot_shown" to areSaverSlotsShown.toYesNo(),
        )
    }
}
