/*
 * A callback that reports a content card with a given id shown at a given index by forwarding both
 * values to HomeFragment.onContentCardView.
 */
package com.alrato.groceries.features.home.fragments

class HomeFragmentContentCardViewRef(private val receiver: HomeFragment) : (String, Int) -> Unit {
    fun contentCardView(id: String, index: Int) {
        HomeFragment.onContentCardView(receiver, id, index)
    }

    override fun invoke(id: String, index: Int) {
        contentCardView(id, index)
    }
}
