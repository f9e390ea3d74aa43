/*
 * A no-argument callback that tells the held fragment, through
 * HomeFragment.onChristmasAdvertVideoEnterFullscreen, that the advert video went fullscreen.
 */
package com.alrato.groceries.features.home.fragments

class HomeFragmentChristmasVideoEnterRef(private val receiver: HomeFragment) : () -> Unit {
    fun invokeEnterFullscreen() {
        HomeFragment.onChristmasAdvertVideoEnterFullscreen(receiver)
    }

    override fun invoke() {
        invokeEnterFullscreen()
    }
}
