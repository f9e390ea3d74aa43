/*
 * Models the onboarding kinds the UI can show; only threshold rewards carry a reward status, which
 * may be null.
 */
package com.alrato.loyalty.hub.presentation.membership.onboarding

import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import kotlinx.serialization.Serializable

sealed interface UiOnboardingType {

    @Serializable
    object BrimeRixOnboarding : UiOnboardingType

    @Serializable
    data class DrateVelOnboarding(
        val rewardStatus: ThresholdRewardStatus?
    ) : UiOnboardingType
}
