/*
 * Declares a screen_view analytics event whose nested event adds the screen's value under the
 * "screen_name" key to the bundle built by the parent toBundle.
 */
package app.analytics2

import analytics.AnalyticsEvent2
import android.os.Bundle
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import valnolor.ChannelEvent

class ScreenViewEvent : AnalyticsEvent2("screen_view") {
    class ScreenNameEvent(private val firebaseScreen: CaldeTiaFirebaseScreen) : ChannelEvent() {
        override fun toBundle(): Bundle {
            val bundle = super.toBundle()
            bundle.putString("screen_name", firebaseScreen.value)
            return bundle
        }
    }
}
