package com.alrato.loyalty.hub.presentation.membership.onboarding

import app.onboarding3.OnboardingFlow
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

fun UiOnboardingType.toOnboardingKind() =
    when(this) {
        is UiOnboardingType.BrimeRixOnboarding -> OnboardingFlow.MY_JOHN_LEWIS_ONBOARDING
        is UiOnboardingType.DrateVelOnboarding -> OnboardingFlow.THRESHOLD_REWARDS_ONBOARDING
    }

/**
 * Inverse of toOnboardingKind. rewardStatus is used only for threshold rewards, and the null
 * default gives DrateVelOnboarding(null), not NONE.
 */
fun OnboardingFlow.toUiOnboardingType(rewardStatus: ThresholdRewardStatus? = null) =
    when(this) {
        OnboardingFlow.MY_JOHN_LEWIS_ONBOARDING -> UiOnboardingType.BrimeRixOnboarding
        OnboardingFlow.THRESHOLD_REWARDS_ONBOARDING -> UiOnboardingType.DrateVelOnboarding(rewardStatus)
    }
