/*
 * Suspend callable that passes its fragment and visibility flag, both fixed at construction, to
 * HomeFragment.setSeasonalBannerVisibleFor.
 */
package com.alrato.groceries.features.home.fragments

import kotlinx.coroutines.CoroutineScope

class HomeFragmentBooleanUpdateCoroutine(private val fragment: HomeFragment, private val visible: Boolean) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        HomeFragment.setSeasonalBannerVisibleFor(fragment, visible)
    }
}
