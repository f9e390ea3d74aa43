/*
 * Forwards a Christmas content card click, carrying its id, title and position index, to
 * HomeFragment.onChristmasAdvertContentCardClick for the held fragment.
 */
package com.alrato.groceries.features.home.fragments

class HomeFragmentChristmasContentCardRef(private val receiver: HomeFragment) : (String, String, Int) -> Unit {
    fun christmasAdvertContentCardClick(id: String, title: String, index: Int) {
        HomeFragment.onChristmasAdvertContentCardClick(receiver, id, title, index)
    }

    override fun invoke(id: String, title: String, index: Int) {
        christmasAdvertContentCardClick(id, title, index)
    }
}
