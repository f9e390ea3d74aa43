/*
 * A (String, Url) function that forwards a Christmas advert call-to-action click, with its title
 * and link, to HomeFragment.onChristmasAdvertCtaClick.
 */
package com.alrato.groceries.features.home.fragments

import app.links.Url

class HomeFragmentChristmasAdvertCtaRef(private val receiver: HomeFragment) : (String, Url) -> Unit {
    fun christmasAdvertCtaClick(title: String, url: Url) {
        HomeFragment.onChristmasAdvertCtaClick(receiver, title, url)
    }

    override fun invoke(title: String, url: Url) {
        christmasAdvertCtaClick(title, url)
    }
}
