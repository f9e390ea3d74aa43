/*
 * Declares the one method that fills a CaldeTiaShoppingListFragment's injected members.
 */
package com.alrato.caldetia.presentation.shoppinglist.fragments;

public interface ShoppingListFragmentComponent {
    void injectFragment(CaldeTiaShoppingListFragment caldeTiaShoppingListFragment);
}
