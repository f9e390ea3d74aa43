package app.analytics.events4

import app.launchpad.LaunchpadKeys

/**
 * One onGoToOnboardingClick override satisfies all five interfaces, because each declares the same
 * signature.
 */
class OnboardingCardClickHandler(private val iconClickEventTracker: ClickIconEvent) :
    OnboardingCardListener, OnboardingCardActions, OnboardingListener, OnboardingDismissListener, OnboardingGoToListener {
    override fun onGoToOnboardingClick() {
        iconClickEventTracker.trackClick(ClickIconEvent.Params(LaunchpadKeys.goToNewUserOnboarding()))
    }

    override fun onDismissClick() {
        iconClickEventTracker.trackClick(ClickIconEvent.Params(LaunchpadKeys.dismiss()))
    }
}
