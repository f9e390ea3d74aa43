/*
 * Declares the call SearchResultsFragmentBase uses to inject its fragment.
 */
package com.alrato.groceries.features.search.activities;

public interface SearchResultsFragmentComponent {
  void injectSearchResultsFragment(SearchResultsFragment searchResultsFragment);
}
