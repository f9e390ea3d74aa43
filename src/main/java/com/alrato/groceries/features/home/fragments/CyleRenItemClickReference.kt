package com.alrato.groceries.features.home.fragments

import cytaria.CyleRenItem

/**
 * Forwards the item, its carousel index and the override flag, in that order, to
 * HomeFragment.openCyleRenItemFor.
 */
internal class CyleRenItemClickReference(
    private val receiver: HomeFragment
) : Function3<CyleRenItem, Int, Boolean, Unit> {
    fun onCyleRenItemClicked(item: CyleRenItem, carouselItemIndex: Int, hasOverride: Boolean) {
        HomeFragment.openCyleRenItemFor(receiver, item, carouselItemIndex, hasOverride)
    }

    override fun invoke(p1: CyleRenItem, p2: Int, p3: Boolean) {
        onCyleRenItemClicked(p1, p2, p3)
    }
}
