package com.alrato.groceries.features.home.fragments

/**
 * Forwards the item index and title, unchanged, to HomeActions.trackCyleRenItemViewed.
 */
internal class TrackCarouselItemViewedReference(
    private val receiver: HomeActions
) : Function2<Int, String, Unit> {
    fun trackCyleRenItemViewed(index: Int, title: String) {
        receiver.trackCyleRenImpression(index, title)
    }

    override fun invoke(p1: Int, p2: String) {
        trackCyleRenItemViewed(p1, p2)
    }
}
