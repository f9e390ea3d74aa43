/*
 * Declares onGoToOnboardingClick alone; OnboardingCardClickHandler implements it through its
 * shared override.
 */
package app.analytics.events4

interface OnboardingListener {
    fun onGoToOnboardingClick()
}
