package app.onboarding5

import binding.ViewBinding

/**
 * Base type for hosts that provide onboarding steps, typed by the host's [ViewBinding].
 */
abstract class OnboardingStepHost<B : ViewBinding>
