/*
 * Single-method callback interface; OnboardingCardClickHandler satisfies it with its
 * onGoToOnboardingClick override.
 */
package app.analytics.events4

interface OnboardingGoToListener {
    fun onGoToOnboardingClick()
}
