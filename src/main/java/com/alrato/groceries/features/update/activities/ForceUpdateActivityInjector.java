/*
 * Injection entry point that the forced update activity base casts its component to.
 */
package com.alrato.groceries.features.update.activities;

public interface ForceUpdateActivityInjector {
  void inject(ForceUpdateActivity activity);
}
