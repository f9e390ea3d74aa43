/*
 * A four-argument callback that asks the held HomeActions to play the Christmas advert, given a
 * product id, a title, a video URL string and a source Url.
 */
package com.alrato.groceries.features.home.fragments

import app.links.Url

class HomeFragmentChristmasAdvertPlayRef(private val receiver: HomeActions) : (String, String?, String, Url) -> Unit {
    /**
     * The title may be null and is passed on as it is.
     */
    fun playChristmasAdvert(productId: String, title: String?, url: String, source: Url) {
        receiver.onPlayChristmasAdvert(productId, title, url, source)
    }

    override fun invoke(productId: String, title: String?, url: String, source: Url) {
        playChristmasAdvert(productId, title, url, source)
    }
}
