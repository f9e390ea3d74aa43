/*
 * Onboarding kinds, each with a key format taking one customer-specific value.
 */
package app.onboarding2

enum class OnboardingType(val key: String) {
    MY_JOHN_LEWIS_ONBOARDING("my_john_lewis_onboarding_%s"),
    THRESHOLD_REWARDS_ONBOARDING("threshold_rewards_onboarding_%s"),
}
