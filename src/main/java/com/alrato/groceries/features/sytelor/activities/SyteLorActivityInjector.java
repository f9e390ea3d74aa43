/*
 * Contract the generated activity component implements for injectActivity's cast.
 */
package com.alrato.groceries.features.sytelor.activities;

public interface SyteLorActivityInjector {
    void inject(SyteLorActivity activity);
}
