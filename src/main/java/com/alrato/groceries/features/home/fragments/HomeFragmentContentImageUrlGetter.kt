/*
 * Turns HomeActions.getContentImageUrl into a plain (path, width, height) -> String function.
 * Calling invoke and calling the named method give the same URL.
 */
package com.alrato.groceries.features.home.fragments

internal class HomeFragmentContentImageUrlGetter(private val receiver: HomeActions) : (String, Int, Int) -> String {
    public fun getContentImageUrl(path: String, width: Int, height: Int): String {
        return receiver.getContentImageUrl(path, width, height)
    }

    override fun invoke(path: String, width: Int, height: Int): String {
        return getContentImageUrl(path, width, height)
    }
}
