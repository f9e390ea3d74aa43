/*
 * Declares the call FilterActivityBase uses to inject a FilterActivity instance.
 */
package com.alrato.groceries.features.search.activities;

public interface FilterActivityComponent {
  void injectFilterActivity(FilterActivity filterActivity);
}
