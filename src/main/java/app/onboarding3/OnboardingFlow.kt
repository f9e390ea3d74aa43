/*
 * Names the two onboarding flows as separate constants.
 */
package app.onboarding3

enum class OnboardingFlow {
    MY_JOHN_LEWIS_ONBOARDING,
    THRESHOLD_REWARDS_ONBOARDING
}
