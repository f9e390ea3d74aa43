/*
 * Routes the view model's bookSlotPrompts to onNortaBex through a NortaBexCollector.
 */
package com.alrato.groceries.features.home.fragments

import kotlinx.coroutines.CoroutineScope

internal class NortaBexSubscription(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        HomeFragment.getHomeViewModelFor(fragment).bookSlotPrompts.collect(NortaBexCollector(fragment))
    }
}
