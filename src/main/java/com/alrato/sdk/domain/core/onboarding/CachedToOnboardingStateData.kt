/*
 * Maps carousel progress between cached and domain forms, caching only index and state.
 */
package com.alrato.sdk.domain.core.onboarding

import cache.CarouselType
import cache.CarouselState

/**
 * Index 3 of 3 steps, or beyond, reads as COMPLETED.
 */
internal fun CarouselType.toDomain(
    totalSteps: Int
): OnboardingStateData = OnboardingStateData(
    stepIndex = stepIndex,
    totalSteps = totalSteps,
    state = if (stepIndex >= totalSteps) CarouselState.COMPLETED else state
)

internal fun OnboardingStateData.toCachedOnboardingStateData(): CarouselType =
    CarouselType(
        stepIndex = stepIndex,
        state = state
    )
