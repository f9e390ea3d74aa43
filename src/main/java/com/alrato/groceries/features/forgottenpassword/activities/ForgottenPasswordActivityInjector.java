/*
 * Interface the activity component is cast to for injecting ForgottenPasswordActivity.
 */
package com.alrato.groceries.features.forgottenpassword.activities;

public interface ForgottenPasswordActivityInjector {
    void inject(ForgottenPasswordActivity activity);
}
