package com.alrato.groceries.features.termsandconditions;

/**
 * injectActivity casts the activity component to this type.
 */
public interface TermsAndConditionsActivityInjector {
  void inject(TermsAndConditionsActivity activity);
}
