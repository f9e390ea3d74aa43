package com.alrato.groceries.features.login.activities;

/**
 * The component from generatedComponent() must implement this for the cast to succeed.
 */
public interface LoginActivityInjector {
    /**
     * Fills the activity's injected members in a single call.
     */
    void inject(LoginActivity activity);
}
