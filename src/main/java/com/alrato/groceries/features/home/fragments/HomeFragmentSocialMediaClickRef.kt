/*
 * Forwards a social media link click, with the platform name and its Url, to
 * HomeFragment.onSocialMediaClick for the held fragment.
 */
package com.alrato.groceries.features.home.fragments

import app.links.Url

class HomeFragmentSocialMediaClickRef(private val receiver: HomeFragment) : (String, Url) -> Unit {
    fun socialMediaClick(platform: String, url: Url) {
        HomeFragment.onSocialMediaClick(receiver, platform, url)
    }

    override fun invoke(platform: String, url: Url) {
        socialMediaClick(platform, url)
    }
}
