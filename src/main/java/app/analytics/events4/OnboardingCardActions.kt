/*
 * Declares two callbacks, going to onboarding and dismissing, that OnboardingCardClickHandler
 * implements.
 */
package app.analytics.events4

interface OnboardingCardActions {
    fun onGoToOnboardingClick()
    fun onDismissClick()
}
