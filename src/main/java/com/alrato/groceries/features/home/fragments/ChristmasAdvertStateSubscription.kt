package com.alrato.groceries.features.home.fragments

import kotlinx.coroutines.CoroutineScope

internal class ChristmasAdvertStateSubscription(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends here until christmasAdvertState completes or the calling coroutine is cancelled.
        HomeFragment.getHomeViewModelFor(fragment).christmasAdvertState().collect(ChristmasAdvertStateCollector(fragment))
    }
}
