/*
 * Single injection entry point that the shopping list activity base casts its component to.
 */
package com.alrato.groceries.features.shoppinglist.activity;

public interface ShoppingListActivityInjector {
  void inject(ShoppingListActivity activity);
}
