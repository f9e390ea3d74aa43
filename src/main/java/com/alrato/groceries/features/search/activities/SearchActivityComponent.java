/*
 * Declares the call SearchActivityBase makes to inject a SearchActivity.
 */
package com.alrato.groceries.features.search.activities;

public interface SearchActivityComponent {
  void injectSearchActivity(SearchActivity searchActivity);
}
