/*
 * Turns onboarding card clicks into ClickIconEvent tracking calls carrying the action string; one
 * onGoToOnboardingClick override satisfies all five implemented interfaces, since each declares
 * that same method.
 */
package app.analytics.events4

class OnboardingCardClickHandler(private val iconClickEventTracker: ClickIconEvent) :
    OnboardingCardListener, OnboardingCardActions, OnboardingListener, OnboardingDismissListener, OnboardingGoToListener {
    override fun onGoToOnboardingClick() {
        iconClickEventTracker.track(ClickIconEvent.Params(OnboardingCardAction.goToNewUserOnboarding().value))
    }

    override fun onDismissClick() {
        iconClickEventTracker.track(ClickIconEvent.Params(OnboardingCardAction.dismiss().value))
    }
}
