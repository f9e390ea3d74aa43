/*
 * Routes the view model's customerPrompts to onPrideTro through a PrideTroCollector.
 */
package com.alrato.groceries.features.home.fragments

import kotlinx.coroutines.CoroutineScope

internal class PrideTroSubscription(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        HomeFragment.getHomeViewModelFor(fragment).customerPrompts.collect(PrideTroCollector(fragment))
    }
}
