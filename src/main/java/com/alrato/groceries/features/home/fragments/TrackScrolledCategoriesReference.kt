/*
 * Supplies CyleRenModule's categories-scrolled callback and forwards each call to
 * trackCategoriesCarouselScrolled on the home view model.
 */
package com.alrato.groceries.features.home.fragments

internal class TrackScrolledCategoriesReference(
    private val receiver: HomeActions
) : Function0<Unit> {
    fun trackScrolledCategories() {
        receiver.trackCategoriesCarouselScrolled()
    }

    override fun invoke() {
        trackScrolledCategories()
    }
}
