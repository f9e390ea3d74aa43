package onboarding

import app.onboarding5.ScreenOnboardingStep

/**
 * The onboarding step being shown, out of [totalSteps], with the steps of its provider.
 */
data class OnboardingProgress(
    val step: Int,
    val totalSteps: Int,
    val isFakeStep: Boolean,
    val onboardingSteps: List<ScreenOnboardingStep>,
)
