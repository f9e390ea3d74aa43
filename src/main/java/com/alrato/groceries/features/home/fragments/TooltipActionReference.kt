/*
 * Wraps the home actions as a two-argument function so tooltip actions and their optional text
 * reach onTooltipAction unchanged, with a null text passed through as is.
 */
package com.alrato.groceries.features.home.fragments

import onboarding.OnboardingTooltipAction

/** Function reference that forwards tooltip actions. */
internal class TooltipActionReference(private val actions: HomeActions) : (OnboardingTooltipAction, String?) -> Unit {
    fun dispatchTooltipAction(action: OnboardingTooltipAction, text: String?) {
        actions.onTooltipAction(action, text)
    }

    override fun invoke(action: OnboardingTooltipAction, text: String?) {
        dispatchTooltipAction(action, text)
    }
}
