/*
 * Interface the activity component is cast to for injecting HoldingActivity.
 */
package com.alrato.groceries.features.holding.activities;

public interface HoldingActivityInjector {
    void inject(HoldingActivity activity);
}
