package com.alrato.groceries.features.home.fragments

/** Function reference that forwards view-all-recipe-categories clicks to the fragment. */
internal class ViewAllRecipeCategoriesReference(private val fragment: HomeFragment) : () -> Unit {
    fun dispatchViewAllRecipeCategoriesClick() {
        fragment.onViewAllRecipeCategoriesClick()
    }

    /**
     * Takes no arguments; each call reaches the fragment's view-all handler once.
     */
    override fun invoke() {
        dispatchViewAllRecipeCategoriesClick()
    }
}
