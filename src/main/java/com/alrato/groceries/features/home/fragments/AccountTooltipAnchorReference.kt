/*
 * Wraps one HomeFragment as a function value that takes the collapsing toolbar binding.
 */
package com.alrato.groceries.features.home.fragments

import app.databinding.HomeCollapsingToolbarLayoutBinding

internal class AccountTooltipAnchorReference(private val receiver: HomeFragment) : (HomeCollapsingToolbarLayoutBinding) -> Unit {

    fun registerAccountTooltipAnchors(binding: HomeCollapsingToolbarLayoutBinding) =
        HomeFragment.registerAccountTooltipAnchorPoints(receiver, binding)

    /**
     * Each call passes the binding to registerAccountTooltipAnchorPoints together with the stored
     * fragment.
     */
    override fun invoke(binding: HomeCollapsingToolbarLayoutBinding) {
        registerAccountTooltipAnchors(binding)
    }
}
