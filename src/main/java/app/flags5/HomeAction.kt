/*
 * Models home-screen user actions as objects and data classes, and each one forwards to exactly
 * one HomeHandler callback through dispatch. A caller runs action.dispatch(handler) rather than
 * branching on the action's type. Actions that carry a payload pass their field to the callback
 * unchanged.
 */
package app.flags5

import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType

interface HomeAction {
    /**
     * Every implementation here calls one handler method and does nothing else, so a new action
     * also needs a matching HomeHandler method.
     */
    fun dispatch(handler: HomeHandler)

    object Back : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onBack()
    }

    object Continue : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onContinue()
    }

    object Skip : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onSkip()
    }

    object Home : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onHome()
    }

    data class DisplayNotificationPermission(val showBottomSheet: Boolean) : HomeAction {
        override fun dispatch(handler: HomeHandler) {
            handler.onShowNotificationPermission(showBottomSheet)
        }
    }

    /**
     * ShowFaqs and OpenFaqs reach different callbacks, onShowFaqs and onFaqsClicked, so a handler
     * can treat the two differently.
     */
    object ShowFaqs : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onShowFaqs()
    }

    data class CopyMembershipNumber(val membershipNumber: String): HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onCopyMembershipNumber(membershipNumber)
    }

    /**
     * The name differs from its callback: this action calls onShowCompetitions.
     */
    object OpenCompetitions : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onShowCompetitions()
    }

    object Close : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onClose()
    }

    object Retry : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onRetry()
    }

    data class OnboardUser(val onboardingType: UiOnboardingType) : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onOnboardUser(onboardingType)
    }

    object OpenOffers : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onOpenOffers()
    }

    object OpenFaqs : HomeAction {
        override fun dispatch(handler: HomeHandler) = handler.onFaqsClicked()
    }
}
