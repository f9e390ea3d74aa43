/*
 * Interface the activity component is cast to for injecting HomeActivity.
 */
package com.alrato.groceries.features.home.activities;

public interface HomeActivityInjector {
    void inject(HomeActivity activity);
}
