/*
 * Single-method callback interface, implemented by OnboardingCardClickHandler's
 * onGoToOnboardingClick override.
 */
package app.analytics.events4

interface OnboardingCardListener {
    fun onGoToOnboardingClick()
}
