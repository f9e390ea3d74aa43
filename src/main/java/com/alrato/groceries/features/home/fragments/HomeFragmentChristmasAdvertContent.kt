/*
 * Draws the Christmas advert by passing the fragment's player, the given state and a set of
 * callback wrappers to ChristmasAdvertView. The image URL and play callbacks go to the home view
 * model as HomeActions. The fullscreen, call-to-action, content card, card view and social media
 * callbacks go back through static HomeFragment handlers.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import homepage.ChristmasAdvertState
import app.home.ui.ChristmasAdvertView

class HomeFragmentChristmasAdvertContent(
    private val fragment: HomeFragment,
    private val state: ChristmasAdvertState,
) {
    @Composable
    fun renderChristmasAdvert() {
        val player = HomeFragment.getPlayerFor(fragment)
        val home = HomeFragment.getHomeViewModelFor(fragment)
        // The arguments are positional, so their order must match ChristmasAdvertView's
        // parameters.
        ChristmasAdvertView(
            player,
            state,
            HomeFragmentContentImageUrlRef(home),
            HomeFragmentChristmasAdvertPlayRef(home),
            HomeFragmentChristmasVideoEnterRef(fragment),
            HomeFragmentChristmasVideoExitRef(fragment),
            HomeFragmentChristmasAdvertCtaRef(fragment),
            HomeFragmentChristmasContentCardRef(fragment),
            HomeFragmentContentCardViewRef(fragment),
            HomeFragmentSocialMediaClickRef(fragment),
        )
    }
}
