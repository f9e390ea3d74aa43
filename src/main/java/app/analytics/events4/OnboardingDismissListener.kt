/*
 * Declares only onGoToOnboardingClick, which OnboardingCardClickHandler implements with its shared
 * override.
 */
package app.analytics.events4

interface OnboardingDismissListener {
    fun onGoToOnboardingClick()
}
