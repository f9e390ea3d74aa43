/*
 * Three-way onboarding status: fromOnboardingShown maps a null flag to Pending, true to Shown and
 * false to NotShown.
 */
package app.activity

sealed class OnboardingState {

  companion object {

    fun fromOnboardingShown(isOnboardingShown: Boolean?): OnboardingState {
      return when {
        isOnboardingShown == null -> Pending
        isOnboardingShown -> Shown
        else -> NotShown
      }
    }
  }

  object NotShown : OnboardingState()
  object Shown : OnboardingState()
  object Pending : OnboardingState()
}
