/*
 * Declares the single call GetStartedActivityBase makes to inject GetStartedActivity.
 */
package com.alrato.groceries.features.registration.getstarted;

public interface GetStartedActivityComponent {
  void injectGetStartedActivity(GetStartedActivity getStartedActivity);
}
