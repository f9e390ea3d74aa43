package analytics.onboarding

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import analytics.EventParams

class LaunchSignInClickEvent() : AnalyticsEvent("launch_sign_in_click") {
    /**
     * The constructor is private, so only this class itself can create instances.
     */
    class SignInActionParams private constructor(private val action: String) : EventParams {
        override val bundle: Bundle
            get() = bundleOf("action" to action)
    }
}
