/*
 * Suspend callable that starts the viewed-products stream for the home view model. The stream is
 * tagged with the fragment's screen name, which is read when the callable runs.
 */
package com.alrato.groceries.features.home.fragments

import app.melbelio.ViewedProductStreamDefaults
import kotlinx.coroutines.CoroutineScope

class HomeFragmentScreenViewTracker(private val fragment: HomeFragment) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        val home = HomeFragment.getHomeViewModelFor(fragment)
        val screenName = fragment.getScreenName()
        ViewedProductStreamDefaults.initViewedProductsStream(home, screenName)
    }
}
