/*
 * Turns HomeFragment.onHeaderTransitionCompleted into a function value bound to one fragment that
 * takes a collapsing header state.
 */
package com.alrato.groceries.features.home.fragments

import app.deeplink.handler.HomeScreenCollapsingHeaderDelegate

internal class HeaderTransitionReference(private val receiver: HomeFragment) : (HomeScreenCollapsingHeaderDelegate.HeaderState) -> Unit {

    fun onHeaderTransitionCompleted2(state: HomeScreenCollapsingHeaderDelegate.HeaderState) =
        HomeFragment.onHeaderTransitionCompleted(receiver, state)

    /**
     * Passes every state to the static handler without filtering it.
     */
    override fun invoke(state: HomeScreenCollapsingHeaderDelegate.HeaderState) {
        onHeaderTransitionCompleted2(state)
    }
}
