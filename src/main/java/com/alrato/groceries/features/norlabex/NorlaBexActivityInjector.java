/*
 * Interface the activity component is cast to for injecting NorlaBexActivity.
 */
package com.alrato.groceries.features.norlabex;

public interface NorlaBexActivityInjector {
    void inject(NorlaBexActivity activity);
}
