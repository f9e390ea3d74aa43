/*
 * Tracks a carousel's position and state; next and dismiss return updated copies rather than
 * changing this one.
 */
package com.alrato.sdk.domain.core.onboarding

import cache.CarouselState

public data class OnboardingStateData(
    val stepIndex: Int = 0,
    val totalSteps: Int = 0,
    val state: CarouselState = CarouselState.COMPLETED
) {

    @Suppress("Unused")
    val isLastStep: Boolean
        get() = stepIndex == totalSteps - 1

    public val isOngoing: Boolean
        get() = state.isOngoing()

    public val isEmpty: Boolean
        get() = this == EMPTY

    /**
     * On the last index, e.g. 2 of 3, the state becomes COMPLETED and the index stays; otherwise
     * the index advances.
     */
    public fun next(): OnboardingStateData = if (stepIndex == totalSteps - 1) {
        copy(state = CarouselState.COMPLETED)
    } else {
        copy(stepIndex = stepIndex + 1)
    }

    public fun dismiss(): OnboardingStateData = copy(state = CarouselState.DISMISSED)

    public companion object {
        private val EMPTY = OnboardingStateData()
    }
}
