/*
 * Adapts the view model's carousel-viewed tracking into the no-argument onCarouselViewed callback
 * that CyleRenContent passes to CyleRenModule.
 */
package com.alrato.groceries.features.home.fragments

/**
 * Forwards the carousel-viewed callback to HomeActions.trackCyleRenViewed.
 */
internal class TrackCarouselViewedReference(
    private val receiver: HomeActions
) : Function0<Unit> {
    fun trackCyleRenViewed() {
        receiver.trackCyleRenViewed()
    }

    override fun invoke() {
        trackCyleRenViewed()
    }
}
