/*
 * Click callback for the themed card. It reads the card state at click time and opens that value's
 * click target through HomeFragment.openClickTarget.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.State
import app.fennolia.model.ThemeColors

class HomeFragmentSelectedItemClick(
    private val fragment: HomeFragment,
    private val state: State<ThemeColors?>,
) : () -> Unit {
    public override operator fun invoke(): Unit {
        val themeColors = HomeFragmentCardContent.getCardState(state)!!
        HomeFragment.openClickTarget(fragment, themeColors.getClickTarget())
    }
}
