/*
 * Reports a default screen view to analytics each time it runs, tagging the given Firebase screen
 * with the activity name passed in as the screen class.
 */
package app.analytics10

import app.melbelio.Callback
import com.alrato.analytics.firebase.models.FirebaseScreen
import screenview.DefaultScreenView
import tracking.Analytics

internal class ScreenViewTracker(private val activityName: String, private val firebaseScreen: FirebaseScreen) :
    Callback {
    override fun run() {
        val defaultScreenView = DefaultScreenView(
            screenName = firebaseScreen,
            screenClass = activityName
        )

        Analytics.track(defaultScreenView)
    }

}
