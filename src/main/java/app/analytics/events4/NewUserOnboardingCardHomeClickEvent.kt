/*
 * Defines the new_user_onboarding_card_home_click event; its parameters wrap an
 * OnboardingCardAction, so the action key can only hold one of that type's factory values.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2
import tracking.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class NewUserOnboardingCardHomeClickEvent :
    AnalyticsEvent2("new_user_onboarding_card_home_click") {
    companion object

    class NewUserOnboardingClickParams(
        private val action: OnboardingCardAction
    ) : EventParams {
        override fun toBundle(): Bundle {
            return bundleOf(
                "action" to action.value,
            )
        }
    }
}
