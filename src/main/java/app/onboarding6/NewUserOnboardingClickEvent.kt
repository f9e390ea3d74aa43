/*
 * Defines the analytics event for clicks during new-user onboarding. Callers pick a label from the
 * factory and wrap it in OnboardingClickParams, which puts the label's string into a bundle under
 * the action key. The private constructor means only the listed labels can be sent.
 */
package app.onboarding6

import analytics.AnalyticsEvent
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class NewUserOnboardingClickEvent() : AnalyticsEvent("new_user_onboarding_click") {
    @JvmInline
    value class OnboardingLabel private constructor(val value: String) {
        /**
         * Labels are exposed both as properties and as functions; both forms build a fresh value
         * on each access, and the strings are sent exactly as written, including spaces, capitals
         * and the ampersand.
         */
        companion object Factory {
            val nextLabel get() = OnboardingLabel("Next")
            val closeLabel get() = OnboardingLabel("Close")
            val offersLabel get() = OnboardingLabel("View our latest Offers")
            val caldeTiaLabel get() = OnboardingLabel("CaldeTia")
            val loyaltyClubLabel get() = OnboardingLabel("LoyaltyClub")
            val shoppingListMultiSearchLabel get() = OnboardingLabel("Shopping list & Multi-search")
            val skipStartExploringLabel get() = OnboardingLabel("Skip and start exploring")
            val startBookingLabel get() = OnboardingLabel("Start by booking a slot")
            val browseCategoriesOrSearch get() = OnboardingLabel("Browse Categories or Search")
            val swipeNext get() = OnboardingLabel("Swipe next")
            val swipePrevious get() = OnboardingLabel("Swipe previous")
            fun getStarted() = OnboardingLabel("Get started")
            fun signUp() = OnboardingLabel("Sign up")
            fun login() = OnboardingLabel("Log in")
            fun findStore() = OnboardingLabel("Find a store")
            fun scan() = OnboardingLabel("Scan")
            fun barcode() = OnboardingLabel("Barcode")
            fun help() = OnboardingLabel("Help")
            fun skip() = OnboardingLabel("Skip")
            /**
             * proceed sends the text Continue, not its own name.
             */
            fun proceed() = OnboardingLabel("Continue")
            fun permission() = OnboardingLabel("Permission")
            fun notifications() = OnboardingLabel("Notifications")
        }
    }

    /**
     * Only the label's raw string goes into the bundle; the event name comes from the
     * AnalyticsEvent constructor.
     */
    class OnboardingClickParams(private val action: OnboardingLabel) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "action" to action.value
        )
    }
}
