/*
 * Defines the delivery_tracking analytics event, whose nested params class puts the source
 * screen's value into a bundle under event_source_screen.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alrato.analytics.firebase.models.FirebaseScreen

class DeliveryTrackingEvent : AnalyticsEvent("delivery_tracking") {

    companion object

    class ScreenSourceParams(private val sourceScreen: FirebaseScreen) : EventParams {

        override fun toBundle(): Bundle = bundleOf(
            "event_source_screen" to sourceScreen.value
        )
    }
}
