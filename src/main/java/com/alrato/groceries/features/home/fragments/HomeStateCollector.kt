package com.alrato.groceries.features.home.fragments

import progress.OnboardingProgress

/** Applies the collected onboarding progress to the fragment. */
internal class HomeStateCollector(private val fragment: HomeFragment, private val progress: androidx.compose.runtime.State<OnboardingProgress>) {
    fun collect() {
        // Reads the state once per call, so later changes need another collect call.
        val p = progress.value
        fragment.setTooltipVisibleFromViewModel(p.isTooltipVisible)
    }
}
