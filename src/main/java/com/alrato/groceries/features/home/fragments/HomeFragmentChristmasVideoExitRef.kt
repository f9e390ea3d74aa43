/*
 * A no-argument callback that tells the held fragment, through
 * HomeFragment.onChristmasAdvertVideoExitFullscreen, that the advert video left fullscreen.
 */
package com.alrato.groceries.features.home.fragments

class HomeFragmentChristmasVideoExitRef(private val receiver: HomeFragment) : () -> Unit {
    fun invokeExitFullscreen() {
        HomeFragment.onChristmasAdvertVideoExitFullscreen(receiver)
    }

    override fun invoke() {
        invokeExitFullscreen()
    }
}
