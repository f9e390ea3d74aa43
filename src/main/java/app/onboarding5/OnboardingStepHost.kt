package app.onboarding5

import androidx.viewbinding.ViewBinding

/**
 * Base type for hosts that provide onboarding steps, typed by the host's [ViewBinding].
 */
abstract class OnboardingStepHost<B : ViewBinding>
