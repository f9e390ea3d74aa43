/*
 * Inline value class whose private constructor limits instances to the two companion factories,
 * go_to_new_user_onboarding and dismiss.
 */
package app.analytics.events4

@JvmInline
value class OnboardingCardAction private constructor(val value: String) {
    companion object {
        fun goToNewUserOnboarding() = OnboardingCardAction("go_to_new_user_onboarding")
        fun dismiss() = OnboardingCardAction("dismiss")
    }
}
