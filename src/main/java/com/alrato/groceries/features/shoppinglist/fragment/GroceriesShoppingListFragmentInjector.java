/*
 * Injection entry point that the shopping list fragment base casts its component to.
 */
package com.alrato.groceries.features.shoppinglist.fragment;

public interface GroceriesShoppingListFragmentInjector {
  void injectFragment(GroceriesShoppingListFragment fragment);
}
