/*
 * Builds an image URL string from a path and a target width and height by asking the held
 * HomeActions. Calling invoke and calling getImageUrl give the same result.
 */
package com.alrato.groceries.features.home.fragments

/**
 * Forwards to HomeActions.buildImageUrl, not getContentImageUrl like the similar wrappers.
 */
internal class HomeFragmentImageUrlRef(private val receiver: HomeActions) : (String, Int, Int) -> String {
    public fun getImageUrl(path: String, width: Int, height: Int): String {
        return receiver.buildImageUrl(path, width, height)
    }

    override fun invoke(path: String, width: Int, height: Int): String {
        return getImageUrl(path, width, height)
    }
}
