/*
 * Passes user properties, user ids, named events and screen views straight to the
 * FirebaseAnalytics instance given at construction, serving both tracker contracts.
 */
package app.analytics5

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import screenview.ScreenView

class FirebaseAnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker, ScreenViewTracker {

    override val trackerName = "FirebaseAnalytics"

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun trackScreenView(screenView: ScreenView) {
        // Screen views become a screen_view event whose parameters come from the ScreenView's
        // bundle.
        firebaseAnalytics.logEvent("screen_view", screenView.toBundle())
    }

    override fun logEvent(eventName: String, analyticsPayload: Bundle) {
        firebaseAnalytics.logEvent(eventName, analyticsPayload)
    }
}
