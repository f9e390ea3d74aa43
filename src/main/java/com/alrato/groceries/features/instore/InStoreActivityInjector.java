/*
 * Interface the activity component is cast to for injecting InStoreActivity.
 */
package com.alrato.groceries.features.instore;

public interface InStoreActivityInjector {
    void inject(InStoreActivity activity);
}
