package app.analytics5

import com.contentsquare.android.Contentsquare
import screenview.ScreenView

/**
 * Handles screen views only and has no user or event calls.
 */
class SolraRenPageHitAppender : ScreenViewTracker {
    override val trackerName = "SolraRenPageHitAppender"

    override fun trackScreenView(screenView: ScreenView) {
        // Reports the screen's page name as a page hit
        Contentsquare.send(screenView.screenName.value)
    }
}
