/*
 * Builds fragments for the shopping list activity, passing the stored origin and flags into
 * GroceriesShoppingListFragment's constructor.
 */
package com.alrato.groceries.features.shoppinglist.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.search.MultiSearchExperiment

class ShoppingListFragmentFactory(
    private val journeyOrigin: MultiSearchExperiment?,
    private val isDarkMode: Boolean,
    private val isFooterDisabled: Boolean
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == GroceriesShoppingListFragment::class.java.name) {
            GroceriesShoppingListFragment(journeyOrigin, isDarkMode, isFooterDisabled)
        } else {
            // Any other class goes through the default path, which needs a no-argument
            // constructor.
            super.instantiate(classLoader, className)
        }
    }
}
