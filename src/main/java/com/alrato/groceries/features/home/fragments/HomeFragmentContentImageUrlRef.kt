/*
 * Forwards the same way as HomeFragmentContentImageUrlGetter: a path and target width and height
 * become a content image URL from the held HomeActions.
 */
package com.alrato.groceries.features.home.fragments

internal class HomeFragmentContentImageUrlRef(private val receiver: HomeActions) : (String, Int, Int) -> String {
    public fun getContentImageUrl(path: String, width: Int, height: Int): String {
        return receiver.getContentImageUrl(path, width, height)
    }

    override fun invoke(path: String, width: Int, height: Int): String {
        return getContentImageUrl(path, width, height)
    }
}
