/*
 * Defines the launch_sign_in_click analytics event and a nested parameter type that puts the given
 * action string into a Bundle.
 */
package analytics.onboarding

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import analytics.EventParams

class LaunchSignInClickEvent() : AnalyticsEvent("launch_sign_in_click") {
    class SignInActionParams(private val action: String) : EventParams {
        override val bundle: Bundle
            get() = bundleOf("action" to action)
    }
}
