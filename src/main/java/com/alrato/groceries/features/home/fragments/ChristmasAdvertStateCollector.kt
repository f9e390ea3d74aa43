/*
 * Passes each emitted ChristmasAdvertState, including null, to onChristmasAdvertStateUpdate for
 * the stored fragment.
 */
package com.alrato.groceries.features.home.fragments

import homepage.ChristmasAdvertState
import kotlinx.coroutines.flow.FlowCollector

internal class ChristmasAdvertStateCollector(private val fragment: HomeFragment) : FlowCollector<ChristmasAdvertState?> {

    override suspend fun emit(value: ChristmasAdvertState?) {
        // The upstream flow stays suspended until this handler returns.
        HomeFragment.onChristmasAdvertStateUpdate(fragment, value)
    }
}
