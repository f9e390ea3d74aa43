package onboarding

import app.onboarding5.ScreenOnboardingStep

/**
 * The onboarding step being shown, out of [totalSteps], with the steps of its provider.
 */
data class OnboardingProgress(
    val step: Int = 0,
    val totalSteps: Int = 0,
    val isFakeStep: Boolean = false,
    val onboardingSteps: List<ScreenOnboardingStep> = emptyList(),
) {
    /**
     * isFakeStep carries the onboarding state's isOngoing() (see ShoppingListOnboardingViewModel),
     * so a tooltip shows while the tour is ongoing and its step is one of the provider's steps.
     */
    fun isVisible(): Boolean = isFakeStep && step in onboardingSteps.indices

    fun currentStep(): Int = step

    fun steps(): List<ScreenOnboardingStep> = onboardingSteps
}
