package app.onboarding5

import onboarding.OnboardingProgress

/**
 * createStep and getStepCount call getSteps anew each time, so they reflect its current result.
 */
interface OnboardingStepsProvider {
    fun getSteps(): List<ScreenOnboardingStep>

    /** Create a progress for the given step with the steps of this provider */
    fun createStep(step: Int, totalSteps: Int, isFakeStep: Boolean): OnboardingProgress = OnboardingProgress(
        step = step,
        totalSteps = totalSteps,
        isFakeStep = isFakeStep,
        onboardingSteps = getSteps(),
    )

    /** Number of steps of this provider */
    fun getStepCount(): Int = getSteps().size
}
